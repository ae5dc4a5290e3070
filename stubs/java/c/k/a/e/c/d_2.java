package c.k.a.e.c;

import android.graphics.Bitmap;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's saturation sub-filter: mixes each pixel with its
 * luminance by the level (1 = unchanged, 0 = grey, above 1 stronger colour; negative values push
 * channels past the ends, where they are clamped).
 */
public class d_2 implements c.k.a.e.b_2 {
    /** Saturation level. */
    public float a;

    public d_2(float level) {
        this.a = level;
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
        NativeImageProcessor.doSaturation(pixels, a, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
