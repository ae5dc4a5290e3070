package app.photo.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Static helpers shared by the screens: storage permission, sharing, progress dialog, keyboard.
 */
public class AppUtils {

    /**
     * The picture handed to FilterMainActivity.
     */
    public static Bitmap imageToFilter;

    /**
     * Whether the storage permission is granted.
     */
    public static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the storage permission; the answer arrives in onRequestPermissionsResult with
     * request code 1.
     */
    public static void requestStoragePermission(Activity activity) {
        // Request code 1 must match the check in MainActivityC_Eid.onRequestPermissionsResult;
        // change both together.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Shares the image file through the app's FileProvider.
     */
    public static void shareImage(Activity activity, String path) {
        // The authority must equal the provider's in the manifest, and the file must lie under a
        // path it exposes, else getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        String lower = path.toLowerCase();
        String type;
        if (lower.endsWith(".gif")) {
            type = "image/gif";
        } else if (lower.endsWith(".png")) {
            type = "image/png";
        } else {
            type = "image/*";
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content uri without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * A progress dialog, not cancelable; the caller shows and dismisses it.
     */
    public static Dialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        // Back does not close it, so the caller must always dismiss it, on failure too.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Hides the soft keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used instead.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
