/*
 * Stand-in for the photo filter library's native pixel processor (JNI for
 * com.zomato.photofilters.imageprocessors.NativeImageProcessor). Pixels are
 * packed ARGB ints, changed in place; alpha is always kept. Build: gcc -shared
 * -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 * -o libNativeImageProcessor.so NativeImageProcessor.c
 */
#include <jni.h>

static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

/* Rounds to the nearest whole value, clamped to 0..255. */
static int clampf(float v) {
    return v <= 0 ? 0 : (v >= 255 ? 255 : (int) (v + 0.5f));
}

#define A(p) ((p) & 0xff000000)
#define R(p) ((int) (((p) >> 16) & 0xff))
#define G(p) ((int) (((p) >> 8) & 0xff))
#define B(p) ((int) ((p) & 0xff))
#define PACK(a, r, g, b) ((jint) ((a) | ((unsigned int) (r) << 16) | ((g) << 8) | (b)))

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doBrightness(
        JNIEnv *env, jclass cls, jintArray array, jint value, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int n = width * height;
    for (int i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = PACK(A(p), clamp(R(p) + value), clamp(G(p) + value), clamp(B(p) + value));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doContrast(
        JNIEnv *env, jclass cls, jintArray array, jfloat factor, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int n = width * height;
    for (int i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = PACK(A(p), clampf((R(p) - 128) * factor + 128),
                clampf((G(p) - 128) * factor + 128), clampf((B(p) - 128) * factor + 128));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doSaturation(
        JNIEnv *env, jclass cls, jintArray array, jfloat level, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int n = width * height;
    for (int i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        int r = R(p), g = G(p), b = B(p);
        float lum = 0.299f * r + 0.587f * g + 0.114f * b;
        px[i] = PACK(A(p), clampf(lum + (r - lum) * level), clampf(lum + (g - lum) * level),
                clampf(lum + (b - lum) * level));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

/* Returns the table's elements, or NULL for a null table. */
static jint *table(JNIEnv *env, jintArray array) {
    return array == NULL ? NULL : (*env)->GetIntArrayElements(env, array, NULL);
}

static void release(JNIEnv *env, jintArray array, jint *elements) {
    if (array != NULL) {
        (*env)->ReleaseIntArrayElements(env, array, elements, JNI_ABORT);
    }
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyCurves(
        JNIEnv *env, jclass cls, jintArray array, jintArray rgbArray, jintArray rArray,
        jintArray gArray, jintArray bArray, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    jint *rgb = table(env, rgbArray), *rt = table(env, rArray);
    jint *gt = table(env, gArray), *bt = table(env, bArray);
    int n = width * height;
    for (int i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        int r = R(p), g = G(p), b = B(p);
        if (rgb) { r = clamp(rgb[r]); g = clamp(rgb[g]); b = clamp(rgb[b]); }
        if (rt) r = clamp(rt[r]);
        if (gt) g = clamp(gt[g]);
        if (bt) b = clamp(bt[b]);
        px[i] = PACK(A(p), r, g, b);
    }
    release(env, rgbArray, rgb);
    release(env, rArray, rt);
    release(env, gArray, gt);
    release(env, bArray, bt);
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doVignette(
        JNIEnv *env, jclass cls, jintArray array, jint alpha, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    float cx = (width - 1) / 2.0f, cy = (height - 1) / 2.0f;
    float corner2 = cx * cx + cy * cy;
    float strength = alpha / 255.0f;
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int i = y * width + x;
            unsigned int p = (unsigned int) px[i];
            /* Squared distance from the centre, 0 there and 1 at the corners. */
            float d2 = corner2 > 0 ? ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner2 : 0;
            float keep = 1.0f - strength * d2;
            px[i] = PACK(A(p), clampf(R(p) * keep), clampf(G(p) * keep), clampf(B(p) * keep));
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_doColorOverlay(
        JNIEnv *env, jclass cls, jintArray array, jint depth, jfloat red, jfloat green,
        jfloat blue, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    float amount = depth / 255.0f;
    float tr = red * 255, tg = green * 255, tb = blue * 255;
    int n = width * height;
    for (int i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = PACK(A(p), clampf(R(p) + (tr - R(p)) * amount),
                clampf(G(p) + (tg - G(p)) * amount), clampf(B(p) + (tb - B(p)) * amount));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}
