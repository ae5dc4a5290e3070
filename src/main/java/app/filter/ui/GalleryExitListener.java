/*
 * Dialog click handler that, for any button, dismisses the dialog, opens GalleryActivityEid and
 * then finishes this activity, so going back from there does not return to it.
 */
package app.filter.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;

public class GalleryExitListener implements DialogInterface.OnClickListener {

  public final FilterMainActivity activity;

  public GalleryExitListener(FilterMainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.startActivity(new Intent(activity,GalleryActivityEid.class));
    activity.finish();
  }
}
