package c.k.a.e.c;

import android.graphics.Bitmap;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's colour overlay sub-filter: blends each pixel toward the
 * colour (r, g, b as 0..1 factors of 255) by depth/255.
 */
public class b_2 implements c.k.a.e.b_2 {
    /** Blend amount, 0..255. */
    public int a;
    /** The colour, each channel 0..1. */
    public float r;
    public float g;
    public float b;

    public b_2(int depth, float r, float g, float b) {
        this.a = depth;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /** Changes bitmap in place (a mutable copy if it is immutable) and returns it. */
    @Override
    public Bitmap a(Bitmap bitmap) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.doColorOverlay(pixels, a, r, g, b, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
