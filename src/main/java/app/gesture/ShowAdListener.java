package app.gesture;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.FrameActivity_hlh;

/** Ad listener showing the adView */
public class ShowAdListener extends c.e.b.a.a.c_2 {

  /**
   * d() only changes adView's visibility.
   */
  public final FrameActivity_hlh activity;
  public final AdView adView;

  public ShowAdListener(FrameActivity_hlh activity, AdView adView) {
    this.activity = activity;
    this.adView = adView;
  }

  @Override public void d() {
    adView.setVisibility(View.VISIBLE);

  }
}
