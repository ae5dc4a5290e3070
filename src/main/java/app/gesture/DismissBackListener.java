/*
 * A dialog button listener that closes the dialog first and then sends a back press to the
 * Portrait_Editing_Activity it was constructed with.
 */
package app.gesture;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;

/** Dismisses the dialog and goes back */
public class DismissBackListener implements DialogInterface.OnClickListener {

  public final Portrait_Editing_Activity activity;

  public DismissBackListener(Portrait_Editing_Activity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.onBackPressed();
  }
}
