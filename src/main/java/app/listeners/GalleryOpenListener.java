/*
 * Dialog button handler that opens the gallery activity, going through an interstitial ad when the
 * main activity shows one.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.MainActivityC_Eid;
import com.google.android.gms.ads.AdListener;

public class GalleryOpenListener implements DialogInterface.OnClickListener {
    public final MainActivityC_Eid activity;

    public GalleryOpenListener(MainActivityC_Eid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // When the activity does not take over, the gallery is opened right away.
        if (!this.activity.showInterstitialAd(true, new AdListener() {
            // When showInterstitialAd returns true, the dialog stays open until the ad closes.
            // Only then is it dismissed and the gallery started, so both paths end the same way.
            @Override
            public void onAdClosed() {
                dialog.dismiss();
                GalleryOpenListener.this.activity.startActivity(new Intent(GalleryOpenListener.this.activity, GalleryActivityEid.class));
            }
        })) {
            dialog.dismiss();
            this.activity.startActivity(new Intent(this.activity, GalleryActivityEid.class));
        }
    }
}
