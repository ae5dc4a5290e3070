package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.b.k.g_2;

import b.m.a.j;
import b.m.a.s;

import app.listeners.BaseActivity;
import app.listeners.DeleteCancelListener;
import app.listeners.DeleteConfirmListener;
import app.listeners.FileSortComparator;
import app.listeners.FolderType;
import app.listeners.PageChangeListener;
import app.listeners.PhotoAdListener;
import app.listeners.SetWallpaperListener;
import app.listeners.WallpaperCancelListener;
import app.listeners.storage.StorageUtils;

import c.e.b.a.a.f_2;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pager over the saved gallery images, with share, wallpaper and delete actions on the current
 * page.
 */
public class FullImageViewActivityy extends BaseActivity {

    public List<File> imageFiles = new ArrayList<>();
    public ViewPager viewPager;
    public b.y.a.a pagerAdapter;
    public String currentImagePath;
    public int startPosition;

    @Override
    public void onBackPressed() {
        // If showInterstitialAd returns false, back is handled at once; otherwise the callback
        // handles it after the ad.
        if (!showInterstitialAd(true, new c.e.b.a.a.c_2() {
            @Override
            public void a() {
                FullImageViewActivityy.callBackPressed(FullImageViewActivityy.this);
            }
        })) {
            j_2.a();
        }
    }

    /**
     * Lets the anonymous ad callback reach j_2 on the activity.
     */
    public static void callBackPressed(FullImageViewActivityy activity) {
        activity.j_2.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_image_view_new);

        findViewById(R.id.iv_share).setOnClickListener(clickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(clickListener);
        findViewById(R.id.iv_delete).setOnClickListener(clickListener);

        Intent intent = getIntent();
        // Position from the gallery grid; it indexes the sorted list built below, so both screens
        // must sort the same way.
        int startPosition = intent.getIntExtra("image_position", 0);

        String folder = StorageUtils.getInstance(this).getFolderPath(FolderType.GALLERY);

        File storageDir = new File(folder);

        List<File> files = new ArrayList<>();

        // listFiles returns null when the folder is missing or unreadable, which would fail this
        // loop.
        for (File file : storageDir.listFiles()) {
            files.add(file);
        }

        // An empty folder or a start position past the end makes the get below throw.
        Collections.sort(files, new FileSortComparator(this));

        this.startPosition = startPosition;
        this.imageFiles = files;

        currentImagePath = files.get(startPosition).getAbsolutePath();


        viewPager = (ViewPager) findViewById(R.id.vPager);
        pagerAdapter = new ImagePagerAdapter(G());
        viewPager.setAdapter(pagerAdapter);
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // The listener list is created lazily, so it may still be null here.
        if (viewPager.W == null) {
            viewPager.W = new ArrayList<>();
        }
        viewPager.W.add(pageChangeListener);
        // Set after the adapter so the pager has pages to move to.
        viewPager.setCurrentItem(startPosition);

        AdView adView = (AdView) findViewById(R.id.adView);

        if(adView != null) {

            f_2.a aBuilder = c.a.a.a.a.m(adView, 0);

            adView.a(new f_2(aBuilder));
            adView.setAdListener(new PhotoAdListener(this, adView));
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    // Read from the pager at click time so the dialog targets the page on screen.
                    currentImagePath = imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();
                    g_2.a builder = new g_2.a(FullImageViewActivityy.this, R.style.AlertDialogStyle);
                    builder.a.h = "Are you sure you want to delete this photo?";
                    builder.a.i = "Yes";
                    builder.a.j = new DeleteConfirmListener(FullImageViewActivityy.this, currentImagePath);
                    builder.a.k = "No";
                    builder.a.l = new DeleteCancelListener(FullImageViewActivityy.this);
                    builder.a().show();
                    break;
                case R.id.iv_set_wall_paper:
                    g_2.a builder1 = new g_2.a(FullImageViewActivityy.this);
                    builder1.a.h = "Are you sure you want set this photo as wall paper?";
                    builder1.a.i = "Yes";
                    // Uses currentImagePath, which tracks the last page set by delete or by the
                    // page listener, not a fresh pager read.
                    builder1.a.j = new SetWallpaperListener(FullImageViewActivityy.this, currentImagePath);
                    builder1.a.k = "No";
                    builder1.a.l = new WallpaperCancelListener(FullImageViewActivityy.this);
                    builder1.a().show();


                    break;
                case R.id.iv_share:
                    c.e.b.b.g0.h_2.S(FullImageViewActivityy.this, currentImagePath);

                    break;
            }
        }
    };


    public final class ImagePagerAdapter extends s {

        public ImagePagerAdapter(j fm) {
            super(fm);
        }

        @Override
        public int c() {
            return imageFiles.size();
        }

        // Always reports the item as changed so pages are recreated
        @Override
        public int d(Object object) {
            // Returning -2 makes the pager drop and rebuild every page on refresh, so a deleted
            // file's page does not linger.
            return -2;
        }

    }

}
