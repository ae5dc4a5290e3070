package c.k.a.e.c;

import android.graphics.Bitmap;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's contrast sub-filter: scales R, G and B away from mid-grey
 * 128 by the factor (1 = unchanged), clamped.
 */
public class c_2 implements c.k.a.e.b_2 {
    /** Contrast factor. */
    public float a;

    public c_2(float contrast) {
        this.a = contrast;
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
        NativeImageProcessor.doContrast(pixels, a, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
