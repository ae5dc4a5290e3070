/*
 * An AdMob AdListener that makes the given AdView visible once its ad has loaded, so the view
 * keeps the visibility the layout gave it until an ad actually arrives.
 */
package app.gesture;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;

/** Ad listener showing the adView */
public class PortraitShowAdListener extends AdListener {

    public final Portrait_Editing_Activity activity;
    public final AdView adView;

    /**
     * onAdLoaded() only changes adView's visibility.
     */
    public PortraitShowAdListener(Portrait_Editing_Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Only a successful load reaches this point; failures keep the previous visibility.
        adView.setVisibility(View.VISIBLE);
    }
}
