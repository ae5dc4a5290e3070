package com.zomato.photofilters.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo filter library's thumbnails manager: two shared lists, the items added
 * and the items processed.
 */
public class ThumbnailsManager {
    public static List<ThumbnailItem> filterThumbs = new ArrayList<>();
    public static List<ThumbnailItem> processedThumbs = new ArrayList<>();

    /** Empties both lists. */
    public static void clearThumbs() {
        filterThumbs.clear();
        processedThumbs.clear();
    }
}
