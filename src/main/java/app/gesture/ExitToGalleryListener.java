package app.gesture;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;
import com.google.android.gms.ads.AdListener;

/** Opens the gallery and finishes the editing activity */
public class ExitToGalleryListener implements DialogInterface.OnClickListener {

  public final Portrait_Editing_Activity activity;

  public ExitToGalleryListener(Portrait_Editing_Activity activity) {
    this.activity = activity;
  }

  /**
   * The same three steps also run in finishListener. When showInterstitialAd returns true, they are left to
   * that listener.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    final AdListener finishListener = new AdListener() {
      @Override public void onAdClosed() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, GalleryActivityEid.class));
        activity.finish();
      }
    };

    if (!activity.showInterstitialAd(true, finishListener)) {
      dialog.dismiss();
      activity.startActivity(new Intent(activity, GalleryActivityEid.class));
      activity.finish();
    }
  }
}
