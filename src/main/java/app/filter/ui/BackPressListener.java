/*
 * Dialog click handler that dismisses the dialog first and then hands control to the activity's
 * own back-press handling, whichever button was pressed.
 */
package app.filter.ui;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;

public class BackPressListener implements DialogInterface.OnClickListener {


  public final FilterMainActivity activity;

  public BackPressListener(FilterMainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.onBackPressed();
  }
}
