package c.k.a.e.c;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's brightness sub-filter: adds the value to R, G and B,
 * clamped to 0..255.
 */
public class a extends PixelFilter {
    /** Added to each channel, e.g. -100..100. */
    public int a;

    public a(int brightness) {
        this.a = brightness;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doBrightness(pixels, a, width, height);
    }
}
