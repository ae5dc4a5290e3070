/*
 * Lists images saved in the gallery folder, newest first, in a two-column grid and opens a tapped
 * image in the full-screen viewer. Several files can be deleted at once through a select mode
 * driven from the options menu. The grid is built only once storage permission is held, either at
 * creation or in the permission result. files, fileCount and galleryAdapter are shared state:
 * setupGallery sets all three, and onActivityResult reloads files after the viewer returns and
 * rebuilds the grid when the count has dropped. The menu reads the adapter's selectMode to decide
 * which action to show.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.photo.util.AppUtils;
import c.tools.shared.support.AdHelper;

import app.adapters.GalleryAdapter;
import app.adapters.SpacingItemDecoration;
import app.listeners.BaseActivity;
import app.listeners.FolderType;
import app.gesture.ShowAdListener;
import app.photo.util.StorageUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GalleryActivityEid extends BaseActivity implements View.OnClickListener {

    public LinearLayout createLayout;
    public GalleryAdapter galleryAdapter;

    /**
     * Current folder contents in grid order; the position a tap sends to the viewer indexes this
     * order.
     */
    public List<File> files = new ArrayList<>();
    /**
     * File count at the last grid build. It is compared after the viewer closes to tell whether
     * files were removed.
     */
    public int fileCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_eid);

        AdView adView = findViewById(R.id.adView);

        if(adView != null) {

            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);

            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener(new ShowAdListener(this, adView));
        }
        createLayout = findViewById(R.id.ll_create);
        // This view is shown when the gallery is empty. It opens the frame picker and finishes
        // this screen, so back does not return to the empty gallery.
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GalleryActivityEid.this,FramesActivity.class));
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(AppUtils.hasStoragePermission(this)) {
            setupGallery();
        } else {
            AppUtils.requestStoragePermission(this);
        }

    }

    /**
     * Loads the folder, binds a fresh adapter and resets fileCount. It runs at first display and
     * again as the rebuild after deletions.
     */
    public void setupGallery() {
        String folder = StorageUtils.getInstance(this).getDirectoryPath(FolderType.GALLERY);
        files = loadFiles( new File(folder));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(layoutManager);
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        // A rebuild reuses the grid, which keeps the spacing it already has.
        if (rvGallery.getItemDecorationCount() == 0) {
            rvGallery.addItemDecoration(new SpacingItemDecoration(itemOffset));
        }
        galleryAdapter = new GalleryAdapter(this,files);
        galleryAdapter.itemClickListener = this;
        rvGallery.setAdapter(galleryAdapter);

        fileCount = files.size();
        // The create prompt is only ever made visible here; a non-empty result leaves its
        // visibility as it was.
        if(fileCount == 0) {
            createLayout.setVisibility(View.VISIBLE);
        }
    }

    public final List<File> loadFiles(File galleryFolder) {
        List<File> files = new ArrayList<>();
        // Every directory entry is listed, with no filter on type.
        for (File file : galleryFolder.listFiles()) {
            files.add(file);
        }
        // Newest files first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                long d1 = file1.lastModified();
                long d2 = file2.lastModified();
                // Larger timestamps sort first: with d1 = 200 and d2 = 100 this returns -1,
                // placing file1 ahead. Files with equal times keep their listing order, because
                // Collections.sort is stable.
                return d1 > d2 ? -1 : (d1 == d2 ? 0 : 1);
            }
        });
        return files;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled. A grant builds the gallery, and a denial leaves it empty
        // and shows a short toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setupGallery();

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public void onClick(View v) {
        // In select mode, taps are not turned into navigation here.
        if(!galleryAdapter.selectMode) {
            int position = (Integer) v.getTag();

            Intent intent = new Intent(GalleryActivityEid.this, FullImageViewActivityy.class);
            intent.putExtra("image_position", position);
            // Request code 1 ties this launch to the reload in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so this reload runs however the viewer closed.
        if(requestCode == 1) {
            // Refills the existing list in place before comparing counts. For example, with
            // fileCount 5 and one file deleted in the viewer, the reload finds 4 files; since 4 <
            // 5, setupGallery rebuilds the grid and sets fileCount to 4. With no drop, the grid is
            // left as it was.
            files.clear();
            files.addAll(loadFiles( new File(StorageUtils.getInstance(this).getDirectoryPath(FolderType.GALLERY))));
            if(files.size() < fileCount) {
                setupGallery();
            }

        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);

        // With no adapter yet, or outside select mode, the menu offers delete; in select mode it
        // offers done instead. invalidateOptionsMenu re-runs this method after each mode change.
        if(galleryAdapter == null || !galleryAdapter.selectMode) {
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            MenuItem doneItem = menu.findItem(R.id.action_done);
            deleteItem.setVisible(true);
            doneItem.setVisible(false);
        } else {
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            MenuItem doneItem = menu.findItem(R.id.action_done);
            deleteItem.setVisible(false);
            doneItem.setVisible(true);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                // Entering select mode and invalidating the menu swaps delete for done.
                galleryAdapter.setSelectMode(true);
                invalidateOptionsMenu();
                break;
            case R.id.action_done:
                // Done with a selection asks for confirmation; done with nothing selected simply
                // leaves select mode.
                if(galleryAdapter.selected.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GalleryActivityEid.this, R.style.AlertDialogStyle);
                    builder.setMessage("Are you sure you want to delete these files?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // If an interstitial is shown, dismissal and deletion wait for
                            // onAdClosed; if not, they happen at once. Both paths end by
                            // refreshing the menu.
                            if(!showInterstitialAd(true, new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    dialog.dismiss();
                                    galleryAdapter.deleteSelected();
                                    invalidateOptionsMenu();
                                }
                            })) {
                                dialog.dismiss();
                                galleryAdapter.deleteSelected();
                                invalidateOptionsMenu();
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    galleryAdapter.setSelectMode(false);
                    invalidateOptionsMenu();
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
