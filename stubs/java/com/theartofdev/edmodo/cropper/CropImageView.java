package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for Android Image Cropper's CropImageView. The app uses only its crop result type, so
 * only that is kept here (the real one is a view).
 */
public class CropImageView {

    /** Result of a crop: the cropped picture's uri, or the error. */
    public static class CropResult {
        /** Uri of the cropped picture; null on failure. */
        final Uri uri;
        /** Why the crop failed; null on success. */
        final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
