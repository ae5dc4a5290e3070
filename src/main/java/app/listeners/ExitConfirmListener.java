/*
 * Dialog button handler that dismisses the dialog and clears the activity's changed flag before
 * calling onBackPressed, so back handling sees the flag already false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MainActivityC_Eid;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivityC_Eid activity;

    public ExitConfirmListener(MainActivityC_Eid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.changed = false;
        activity.onBackPressed();
    }
}
