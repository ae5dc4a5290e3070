package c.tools.shared.support;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Banner ad helper.
 */
public class AdHelper {

    /**
     * Sets the ad view's visibility and returns a new request builder for it.
     */
    public static AdRequest.Builder createRequestBuilder(View adView, int visibility) {
        adView.setVisibility(visibility);
        // The builder is returned unbuilt; nothing is loaded here.
        return new AdRequest.Builder();
    }
}
