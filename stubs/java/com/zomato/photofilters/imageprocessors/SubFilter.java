package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo filter library's sub-filter: one step of a filter.
 */
public interface SubFilter {

    /** Applies the step to bitmap (in place when it is mutable) and returns the result. */
    Bitmap process(Bitmap bitmap);
}
