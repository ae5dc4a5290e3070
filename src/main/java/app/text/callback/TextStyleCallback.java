package app.text.callback;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Receives the rendered bitmap together with its text and typeface.
 */
public interface TextStyleCallback {
    void apply(Bitmap bitmap, String text, Typeface typeface);
}
