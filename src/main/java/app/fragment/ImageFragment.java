/*
 * Shows a single image file full screen, taking its path from the "image_path" argument. A path
 * ending in ".gif" is loaded with Glide from a file Uri into a separate view, and any other path
 * is decoded to a Bitmap for the plain ImageView. Exactly one of the two views is visible
 * afterwards.
 */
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

public class ImageFragment extends Fragment
{
    public String imagePath;

    public ImageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onViewCreated calls methods on imagePath, so the fragment needs an "image_path" argument
        // when it is created.
        if (getArguments() != null)
        {
            this.imagePath = getArguments().getString("image_path");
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
        ImageView imageView = view.findViewById(R.id.iv_full_screen);
        ImageView gifView = view.findViewById(R.id.iv_full_screen_gif);
        // The suffix check is case-sensitive; a path ending in ".GIF" goes down the bitmap branch.
        if (this.imagePath.endsWith(".gif"))
        {
            imageView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(Uri.fromFile(new File(this.imagePath))).into(gifView);
            return;
        }

        gifView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the view is
        // then left empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
    }
}
