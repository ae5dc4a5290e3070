/*
 * Dialog button handler that dismisses the dialog and then runs the main activity's back-press
 * handling, leaving its changed flag untouched.
 */
package app.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MainActivityC_Eid;

public class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final MainActivityC_Eid activity;

    public BackPressDialogListener(MainActivityC_Eid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.onBackPressed();
    }
}
