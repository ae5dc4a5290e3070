package com.zomato.photofilters.imageprocessors;

/**
 * Stand-in for the photo filter library's native pixel processor. The pixels are packed ARGB ints
 * (as Bitmap.getPixels gives them), changed in place; alpha is kept. Implemented in
 * stubs/jni/NativeImageProcessor.c; the app loads the library ("NativeImageProcessor").
 */
public class NativeImageProcessor {

    /** Adds value to R, G and B, clamped to 0..255. */
    public static native void doBrightness(int[] pixels, int value, int width, int height);

    /** Scales R, G and B away from mid-grey 128 by factor, clamped. */
    public static native void doContrast(int[] pixels, float factor, int width, int height);

    /** Mixes each pixel with its luminance: 1 = unchanged, 0 = grey; clamped. */
    public static native void doSaturation(int[] pixels, float level, int width, int height);

    /**
     * Maps channels through 256-entry tables: rgb to all three, then r, g, b to their own.
     * A null table leaves its channel(s) as they are.
     */
    public static native void applyCurves(int[] pixels, int[] rgb, int[] r, int[] g, int[] b,
            int width, int height);

    /** Darkens toward the corners, by up to alpha/255 at the corners. */
    public static native void doVignette(int[] pixels, int alpha, int width, int height);

    /** Blends each pixel toward (r, g, b) * 255 by depth/255. */
    public static native void doColorOverlay(int[] pixels, int depth, float r, float g, float b,
            int width, int height);
}
