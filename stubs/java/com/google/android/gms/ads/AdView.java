package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * Stand-in for Google Mobile Ads' AdView: a plain, empty view usable in layouts; no ad is ever
 * loaded and the listener is never called.
 */
public class AdView extends FrameLayout {

    /** The listener last set; kept only, never called. */
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
