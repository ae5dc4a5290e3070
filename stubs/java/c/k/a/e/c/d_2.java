package c.k.a.e.c;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's saturation sub-filter: mixes each pixel with its
 * luminance by the level (1 = unchanged, 0 = grey, above 1 stronger colour; negative values push
 * channels past the ends, where they are clamped).
 */
public class d_2 extends PixelFilter {
    /** Saturation level. */
    public float a;

    public d_2(float level) {
        this.a = level;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, a, width, height);
    }
}
