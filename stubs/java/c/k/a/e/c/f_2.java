package c.k.a.e.c;

import android.content.Context;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's vignette sub-filter: darkens the picture toward its
 * corners, by alpha/255 at the very corners.
 */
public class f_2 extends PixelFilter {
    /** Strength, 0..255. */
    public int a;

    public f_2(Context context, int alpha) {
        this.a = alpha;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doVignette(pixels, a, width, height);
    }
}
