/*
 * An AdMob AdListener for any Activity that makes the given AdView visible once its ad has loaded.
 */
package app.gesture;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Ad listener showing the adView */
public class ShowAdListener extends AdListener {

  /**
   * onAdLoaded() only changes adView's visibility.
   */
  public final Activity activity;
  /**
   * The view stays in whatever state the layout gave it until onAdLoaded runs.
   */
  public final AdView adView;

  public ShowAdListener(Activity activity, AdView adView) {
    this.activity = activity;
    this.adView = adView;
  }

  @Override public void onAdLoaded() {
    adView.setVisibility(View.VISIBLE);

  }
}
