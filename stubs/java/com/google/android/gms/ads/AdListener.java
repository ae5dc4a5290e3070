package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: a plain class with empty callbacks. The ad
 * stand-ins never load an ad, so nothing calls these on its own; the app subclasses them.
 */
public class AdListener {

    /** Called when an ad is closed. */
    public void onAdClosed() {
    }

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
