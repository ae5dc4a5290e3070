package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's contrast sub-filter: scales R, G and B away from mid-grey
 * 128 by the factor (1 = unchanged), clamped.
 */
public class ContrastSubFilter extends PixelFilter {
    /** Contrast factor. */
    public float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doContrast(pixels, contrast, width, height);
    }
}
