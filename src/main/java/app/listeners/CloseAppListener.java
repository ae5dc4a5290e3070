/*
 * Dialog button handler that dismisses the dialog, then finishes the start activity and the
 * activities below it in its task with the same affinity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.branoro.eid.mubarak.photo.frames.eid_cards.StartActivity;

public class CloseAppListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public CloseAppListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
        this.activity.finishAffinity();
    }
}
