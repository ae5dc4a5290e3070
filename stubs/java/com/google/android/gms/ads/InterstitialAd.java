package com.google.android.gms.ads;

import android.content.Context;

import c.e.b.a.a.c_2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: never has an ad loaded, so show() does nothing
 * and the listener is never called.
 */
public class InterstitialAd {

    /** The listener last set; kept only, never called. */
    public c_2 adListener;

    public InterstitialAd(Context context) {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is no ad to show. */
    public void show() {
    }

    public void setAdListener(c_2 listener) {
        this.adListener = listener;
    }
}
