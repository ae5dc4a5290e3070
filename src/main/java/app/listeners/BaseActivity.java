package app.listeners;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the screens: holds the interstitial ad shown between them.
 */
public class BaseActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the field is null before it; showInterstitialAd checks for that.
        interstitialAd = new InterstitialAd(this);
    }

    /**
     * Shows the interstitial when asked to and one is loaded; closing it runs
     * callback.onAdClosed(). Returns false when no ad is shown, so the caller runs the action
     * itself.
     */
    public boolean showInterstitialAd(boolean show, final AdListener callback) {
        if (show && interstitialAd != null && interstitialAd.isLoaded()) {
            // Set on every show, so only the latest caller's callback runs when the ad closes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    callback.onAdClosed();
                }
            });
            interstitialAd.show();
            return true;
        }
        // On this path the callback is never called; the caller must run its action itself.
        return false;
    }
}
