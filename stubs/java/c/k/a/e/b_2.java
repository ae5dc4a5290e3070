package c.k.a.e;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo filter library's sub-filter: one step of a filter.
 */
public interface b_2 {

    /** Applies the step to bitmap (in place when it is mutable) and returns the result. */
    Bitmap a(Bitmap bitmap);
}
