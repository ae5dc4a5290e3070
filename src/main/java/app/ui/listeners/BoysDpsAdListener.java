package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Dps_Activity;

/**
 * Makes the banner AdView visible when onAdLoaded() is invoked. Until then it keeps its layout
 * visibility.
 */
public class BoysDpsAdListener extends AdListener {

    public final Boys_Dps_Activity activity;
    public final AdView adView;


    public BoysDpsAdListener(Boys_Dps_Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }


}
