package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's brightness sub-filter: adds the value to R, G and B,
 * clamped to 0..255.
 */
public class BrightnessSubFilter extends PixelFilter {
    /** Added to each channel, e.g. -100..100. */
    public int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doBrightness(pixels, brightness, width, height);
    }
}
