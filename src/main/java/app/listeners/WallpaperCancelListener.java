/*
 * Negative-button handler for the viewer's wallpaper dialog: a click only dismisses the dialog and
 * leaves the current wallpaper unchanged.
 */
package app.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.FullImageViewActivityy;

/**
 * Keeps the wallpaper: only closes the dialog.
 */
public class WallpaperCancelListener implements DialogInterface.OnClickListener {
    public final FullImageViewActivityy activity;

    public WallpaperCancelListener(FullImageViewActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
