package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

/**
 * Makes the banner AdView visible when onAdLoaded() is invoked. Until then it keeps its layout
 * visibility.
 */
public class BoysMainAdListener extends AdListener {

    public final Boys_Main_Activity activity;
    public final AdView adView;


    public BoysMainAdListener(Boys_Main_Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }


}
