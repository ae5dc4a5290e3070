package c.k.a.e.c;

import android.graphics.Bitmap;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's brightness sub-filter: adds the value to R, G and B,
 * clamped to 0..255.
 */
public class a implements c.k.a.e.b_2 {
    /** Added to each channel, e.g. -100..100. */
    public int a;

    public a(int brightness) {
        this.a = brightness;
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
        NativeImageProcessor.doBrightness(pixels, a, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
