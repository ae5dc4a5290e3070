/*
 * Button handler used by the GIF viewer's dialogs: a click dismisses the dialog and does nothing
 * else.
 */
package c.app.main.core.base.ui.common;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GifFullViewActivity;

/**
 * Only closes the dialog.
 */
public class DismissListener implements DialogInterface.OnClickListener {
    public final GifFullViewActivity activity;

    public DismissListener(GifFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
