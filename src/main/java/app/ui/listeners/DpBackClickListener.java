package app.ui.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.DpWithImageActivity;

/**
 * Dismisses the dialog first, then defers to the activity's own back handling.
 */
public class DpBackClickListener implements DialogInterface.OnClickListener {

    public final DpWithImageActivity activity;

    public DpBackClickListener(DpWithImageActivity dpWithImageActivity) {
        this.activity = dpWithImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.onBackPressed();
    }

}
