package com.google.android.gms.ads;

import android.content.Context;


/**
 * Stand-in for Google Mobile Ads' InterstitialAd: never has an ad loaded, so show() does nothing
 * and the listener is never called.
 */
public class InterstitialAd {

    /** The listener last set; kept only, never called. */
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is no ad to show. */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
