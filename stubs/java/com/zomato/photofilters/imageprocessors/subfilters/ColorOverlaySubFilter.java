package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's colour overlay sub-filter: blends each pixel toward the
 * colour (r, g, b as 0..1 factors of 255) by depth/255.
 */
public class ColorOverlaySubFilter extends PixelFilter {
    /** Blend amount, 0..255. */
    public int depth;
    /** The colour, each channel 0..1. */
    public float r;
    public float g;
    public float b;

    public ColorOverlaySubFilter(int depth, float r, float g, float b) {
        this.depth = depth;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doColorOverlay(pixels, depth, r, g, b, width, height);
    }
}
