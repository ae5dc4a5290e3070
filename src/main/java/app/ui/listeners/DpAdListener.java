package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.DpWithImageActivity;

/**
 * Makes the banner AdView visible when d() is invoked. Until then it keeps its layout visibility.
 */
public class DpAdListener extends c.e.b.a.a.c_2 {

    public final DpWithImageActivity activity;
    public final AdView adView;


    public DpAdListener(DpWithImageActivity dpWithImageActivity, AdView adView) {
        this.activity = dpWithImageActivity;
        this.adView = adView;
    }

    @Override
    public void d() {
        adView.setVisibility(View.VISIBLE);
    }


}
