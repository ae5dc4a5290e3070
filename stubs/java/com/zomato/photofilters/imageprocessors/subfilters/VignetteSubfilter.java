package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's vignette sub-filter: darkens the picture toward its
 * corners, by alpha/255 at the very corners.
 */
public class VignetteSubfilter extends PixelFilter {
    /** Strength, 0..255. */
    public int alpha;

    /**
     * The context is unused here, unlike in the library.
     */
    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doVignette(pixels, alpha, width, height);
    }
}
