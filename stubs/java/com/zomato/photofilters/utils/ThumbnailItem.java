package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Stand-in for the photo filter library's thumbnail item: a name, a picture and its filter.
 */
public class ThumbnailItem {
    /** Name shown under the thumbnail. */
    public String filterName;
    /** The thumbnail picture. */
    public Bitmap image;
    /** The filter; empty by default, so an item without one shows the picture as it is. */
    public Filter filter = new Filter();
}
