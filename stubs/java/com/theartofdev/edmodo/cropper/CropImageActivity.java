package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import c.h.a.a.f_2;

/**
 * Stand-in for Android Image Cropper's crop screen, without a UI: crops the picture given as the
 * intent data to its centred square, writes it as PNG to the cache folder and finishes with
 * RESULT_OK and the extra "CROP_IMAGE_EXTRA_RESULT" (an f_2 whose g is the file's uri). On any
 * failure it finishes with result 204 and an f_2 whose h is the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            Uri source = getIntent().getData();
            if (source == null) {
                throw new IOException("No picture to crop");
            }
            Bitmap picture;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                throw new IOException("Cannot decode " + source);
            }
            // Centred square: the shorter side, cut evenly from the longer one.
            int side = Math.min(picture.getWidth(), picture.getHeight());
            Bitmap crop = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                    (picture.getHeight() - side) / 2, side, side);
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                crop.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new f_2(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new f_2(null, e));
            // 204: the crop failed.
            setResult(204, result);
        }
        finish();
    }
}
