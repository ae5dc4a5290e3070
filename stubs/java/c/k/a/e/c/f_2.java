package c.k.a.e.c;

import android.content.Context;
import android.graphics.Bitmap;

import c.k.a.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's vignette sub-filter: darkens the picture toward its
 * corners, by alpha/255 at the very corners.
 */
public class f_2 implements c.k.a.e.b_2 {
    /** Strength, 0..255. */
    public int a;

    public f_2(Context context, int alpha) {
        this.a = alpha;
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
        NativeImageProcessor.doVignette(pixels, a, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
