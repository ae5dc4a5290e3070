/*
 * Positive-button handler for the viewer's wallpaper dialog: it dismisses the dialog, decodes the
 * image file at path, and hands the bitmap to the system WallpaperManager, reporting the outcome
 * in a short toast.
 */
package app.listeners;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.branoro.eid.mubarak.photo.frames.eid_cards.FullImageViewActivityy;

import java.io.IOException;

/**
 * Sets the image as the wallpaper.
 */
public class SetWallpaperListener implements DialogInterface.OnClickListener {
    public final FullImageViewActivityy activity;
    public final String path;

    public SetWallpaperListener(FullImageViewActivityy activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // The whole file is decoded at full size on the UI thread before setBitmap runs.
            WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeFile(path));
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Only an IOException from setBitmap lands here; the dialog is already closed either
            // way.
            Toast.makeText(activity, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
