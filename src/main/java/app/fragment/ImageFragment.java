package app.fragment;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import b.v.u;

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
    public void J(Bundle savedInstanceState)
    {
        super.J(savedInstanceState);
        if (this.k_3 != null)
        {
            this.imagePath = this.k_3.getString("image_path");
            int imagePosition = this.k_3.getInt("image_position");
        }
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        return view;
    }

    @Override
    public void V(View view, Bundle savedInstanceState)
    {
        ImageView iv_full_screen = view.findViewById(R.id.iv_full_screen);
        ImageView iv_full_screen_gif = view.findViewById(R.id.iv_full_screen_gif);
        // imagePath must be set from the "image_path" argument by now. The match is
        // case-sensitive, so ".GIF" takes the bitmap branch.
        if (this.imagePath.endsWith(".gif"))
        {
            iv_full_screen.setVisibility(View.GONE);
            iv_full_screen_gif.setVisibility(View.VISIBLE);
            b.m.a.e_2 activity = h();
            u.d(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            c.b.a.b_2.b(activity).k.c(activity).l(Uri.fromFile(new File(this.imagePath))).x(iv_full_screen_gif);
            return;
        }

        iv_full_screen_gif.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.VISIBLE);
        // decodeFile returns null for an unreadable file, which leaves the view empty.
        iv_full_screen.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
    }
}
