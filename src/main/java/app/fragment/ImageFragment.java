package app.fragment;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.io.File;

/**
 * Shows one image file full screen. A path ending in ".gif" goes to the GIF view, and any other
 * path is decoded as a bitmap.
 */
public class ImageFragment extends Fragment
{
    public String imagePath;

    public ImageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            this.imagePath = getArguments().getString("image_path");
            int imagePosition = getArguments().getInt("image_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        ImageView iv_full_screen = view.findViewById(R.id.iv_full_screen);
        ImageView iv_full_screen_gif = view.findViewById(R.id.iv_full_screen_gif);
        // imagePath must be set from the "image_path" argument by now. The match is
        // case-sensitive, so ".GIF" takes the bitmap branch.
        if (this.imagePath.endsWith(".gif"))
        {
            iv_full_screen.setVisibility(View.GONE);
            iv_full_screen_gif.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(Uri.fromFile(new File(this.imagePath))).into(iv_full_screen_gif);
            return;
        }

        iv_full_screen_gif.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.VISIBLE);
        // decodeFile returns null for an unreadable file, which leaves the view empty.
        iv_full_screen.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
    }
}
