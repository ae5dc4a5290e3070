/*
 * Does the same as ExitConfirmListener: it dismisses the dialog and clears changed before
 * onBackPressed, so back handling runs with the flag already false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MainActivityC_Eid;

public class ExitDismissListener implements DialogInterface.OnClickListener {
    public final MainActivityC_Eid activity;

    public ExitDismissListener(MainActivityC_Eid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.changed = false;
        this.activity.onBackPressed();
    }
}
