package app.text.callback;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Receives a bitmap together with the chosen colour value and typeface.
 */
public interface TextStyleCallback {
    void apply(Bitmap bitmap, String colorValue, Typeface type);
}
