/*
 * Shows a GIF from the URI string passed as "extra_gif_id" and copies that GIF out of the app's
 * assets into a new gallery file when save or share is tapped. Both buttons run SaveGifTask. Its
 * onPreExecute shows a progress dialog, doInBackground copies the bytes off the main thread and
 * returns the file's absolute path or null, and onPostExecute stores that in savedPath and then
 * either shares the file or offers to open the creations screen. savedPath, shareRequested and
 * keepFile are shared by the click handler, the permission callback, the task and onDestroy.
 * shareRequested has to be set before execute, because onPostExecute reads it to choose what
 * follows.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listeners.BaseActivity;
import app.photo.util.AppUtils;
import c.app.main.core.base.ui.common.DismissListener;
import app.listeners.FolderType;
import app.gesture.ShowAdListener;
import c.app.main.core.base.ui.common.OpenCreationsListener;
import app.photo.util.StorageUtils;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;

import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifFullViewActivity extends BaseActivity {

    /**
     * savedPath stays null until a copy succeeds and is reset to null by a failed one; gifSource
     * is also the asset address that doInBackground opens.
     */
    public String savedPath, gifSource;
    /**
     * Holds the most recent task, so onDestroy can cancel it if it is still running.
     */
    public GifFullViewActivity.SaveGifTask saveTask;
    /**
     * Becomes true once a save has been started and never goes back to false, so onDestroy then
     * keeps the copied file.
     */
    public boolean keepFile;
    /**
     * Set before every task start; onPostExecute reads it to pick between sharing and the "saved"
     * dialog.
     */
    public boolean shareRequested;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_save:
                    // The copy runs only when AppUtils.hasStoragePermission passes. Otherwise
                    // AppUtils.requestStoragePermission is called, and a grant for request code 1
                    // restarts the save in onRequestPermissionsResult.
                    if (AppUtils.hasStoragePermission(GifFullViewActivity.this)) {
                        shareRequested = false;
                        saveTask = new SaveGifTask();
                        saveTask.execute();
                        keepFile=true;
                    } else {
                        AppUtils.requestStoragePermission(GifFullViewActivity.this);
                    }
                    break;

                // An existing copy is shared again without copying. Otherwise a copy is made
                // first, and onPostExecute shares it because shareRequested is true.
                case R.id.iv_share:
                    shareRequested = true;
                    if (savedPath == null) {
                        saveTask = new SaveGifTask();
                        saveTask.execute();
                    } else {
                        AppUtils.shareImage(GifFullViewActivity.this, savedPath);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_full_view);
        gifSource = getIntent().getStringExtra("extra_gif_id");

        findViewById(R.id.iv_save).setOnClickListener(clickListener);
        findViewById(R.id.iv_share).setOnClickListener(clickListener);

        // Glide loads and decodes the GIF asynchronously into ivGif; the save path reads the raw
        // bytes from assets separately.
        Glide.with(this)
                .load(Uri.parse(gifSource))
                .into((ImageView) findViewById(R.id.ivGif));

        // The banner is set up only when the layout contains an adView; AdHelper builds the
        // request and ShowAdListener is attached to the view.
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);
            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener( new ShowAdListener(this, adView));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so no dialog or
        // share is started after the activity is gone.
        if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
            saveTask.cancel(true);
        }
        // A file written only for sharing is removed again
        if(savedPath!=null && !keepFile) {
            new File(savedPath).delete();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted, and that case is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the save button asks, so a grant saves, even after an earlier share.
                shareRequested = false;
                saveTask = new SaveGifTask();
                saveTask.execute();
                keepFile = true;
            } else {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inner (non-static) task, so it reads gifSource and writes savedPath and shareRequested state
     * of the enclosing activity.
     */
    public class SaveGifTask extends AsyncTask<Void, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GifFullViewActivity.this);
            progressDialog.setMessage("Saving...");
            // A touch outside the dialog can't close it while the copy is running.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {
            // If the file can't be created, file stays null and new FileOutputStream(file) below
            // throws, which the outer catch turns into a null result.
            File file = null;
            try {
                file = StorageUtils.getInstance(GifFullViewActivity.this).createImageFile(FolderType.GALLERY, "IMG_", ".gif");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("path", e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("path", e.getMessage());
            } catch (Exception e) {
                Log.e("path", e.getMessage());
                e.printStackTrace();
            }

            try {
                /*
                 * Open the GIF from the app's assets
                 */
                Log.d("GifFullViewActivity", "on do in background, url open connection");

                InputStream assetStream = GifFullViewActivity.this.getAssets().open(gifSource.replace("file:///android_asset/",""));
                Log.d("GifFullViewActivity", "on do in background, url get input stream");
                BufferedInputStream in = new BufferedInputStream(assetStream);
                Log.d("GifFullViewActivity", "on do in background, create buffered input stream" );
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Log.d("GifFullViewActivity", "on do in background, create buffered array output stream" );
                int read;
                Log.d("GifFullViewActivity", "on do in background, write byte to baos" );


                /*
                 * Read bytes to the Buffer until there is nothing more to read(-1).
                 */
                while ((read = in.read()) != -1) {
                    out.write(read);
                }
                Log.d("GifFullViewActivity", "on do in background, done write" );


                /*
                 * Write the collected bytes to the target file
                 */
                Log.d("GifFullViewActivity", "on do in background, create fos" );

                // Writes the collected bytes into the newly created file in one call.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(out.toByteArray());
                Log.d("GifFullViewActivity", "on do in background, write to fos" );
                fos.flush();
                fos.close();
                assetStream.close();
                Log.d("GifFullViewActivity", "on do in background, done write to fos" );

                // This absolute path is what onPostExecute stores and what the share uses.
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // savedPath is null here if the copy failed; that is said instead of the "saved" dialog
            // or a share.
            savedPath = path;
            // The progress dialog is closed before any of the three outcomes is shown.
            progressDialog.dismiss();
            if (path == null) {
                Toast.makeText(GifFullViewActivity.this, "Could not save the GIF", Toast.LENGTH_SHORT).show();
            } else if (shareRequested) {
                AppUtils.shareImage(GifFullViewActivity.this, savedPath);
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(GifFullViewActivity.this);
                builder.setCancelable(false);
                builder.setTitle("Image Saved Successfully!");
                builder.setMessage("Do You Want To See Your Creations?");
                builder.setPositiveButton("Yes", new OpenCreationsListener(GifFullViewActivity.this));
                builder.setNegativeButton("No", new DismissListener(GifFullViewActivity.this));
                builder.create().show();
            }
        }
    }
}
