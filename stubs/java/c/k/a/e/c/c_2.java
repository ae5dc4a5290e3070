package c.k.a.e.c;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's contrast sub-filter: scales R, G and B away from mid-grey
 * 128 by the factor (1 = unchanged), clamped.
 */
public class c_2 extends PixelFilter {
    /** Contrast factor. */
    public float a;

    public c_2(float contrast) {
        this.a = contrast;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doContrast(pixels, a, width, height);
    }
}
