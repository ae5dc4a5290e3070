/*
 * Dismisses the dialog before calling onBackPressed on the activity, so the dialog is already gone
 * when back handling runs.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class DpBackClickListener implements DialogInterface.OnClickListener {

    public final Boys_Main_Activity activity;

    public DpBackClickListener(Boys_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.onBackPressed();
    }

}
