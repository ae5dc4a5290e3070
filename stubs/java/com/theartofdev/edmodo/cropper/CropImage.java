package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android Image Cropper's CropImage: builds the request that opens the crop screen
 * (CropImageActivity) for a picture.
 */
public class CropImage {

    /** Returns a builder for cropping the picture at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Starts the crop screen for one source picture. */
    public static class ActivityBuilder {

        public Uri source;

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Starts CropImageActivity from activity, source uri as the intent data, code 203. */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            activity.startActivityForResult(intent, 203);
        }
    }
}
