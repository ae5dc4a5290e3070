package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's saturation sub-filter: mixes each pixel with its
 * luminance by the level (1 = unchanged, 0 = grey, above 1 stronger colour; negative values push
 * channels past the ends, where they are clamped).
 */
public class SaturationSubfilter extends PixelFilter {
    /** Saturation level. */
    public float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, level, width, height);
    }
}
