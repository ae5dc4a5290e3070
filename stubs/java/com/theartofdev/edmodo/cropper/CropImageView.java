package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for Android Image Cropper's CropImageView. The app uses only its crop result type, so
 * only that is kept here (the real one is a view).
 */
public class CropImageView {

    /** Result of a crop: the cropped picture's uri, or the error. */
    public static class b_2 {
        /** Uri of the cropped picture; null on failure. */
        public Uri g;
        /** Why the crop failed; null on success. */
        public Exception h;
    }
}
