/*
 * Dialog button handler that closes the dialog and then runs the activity's back handling, as if
 * the user had pressed back.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class BoysBackClickListener implements DialogInterface.OnClickListener {

    public final Boys_Main_Activity activity;

    public BoysBackClickListener(Boys_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.onBackPressed();
    }

}
