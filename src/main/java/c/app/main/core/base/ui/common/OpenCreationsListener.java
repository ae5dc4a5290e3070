/*
 * Dialog button handler for the GIF viewer: it dismisses the dialog and opens the gallery of saved
 * creations.
 */
package c.app.main.core.base.ui.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.GifFullViewActivity;

/**
 * Closes the dialog and opens the saved creations.
 */
public class OpenCreationsListener implements DialogInterface.OnClickListener {
    public final GifFullViewActivity activity;

    public OpenCreationsListener(GifFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The gallery is opened on top of the viewer, which is not finished, so back returns to
        // it.
        activity.startActivity(new Intent(activity, GalleryActivityEid.class));
    }
}
