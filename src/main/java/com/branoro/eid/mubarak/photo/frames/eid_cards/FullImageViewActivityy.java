/*
 * Pages full-screen through the images in the gallery folder, starting at the index passed as
 * image_position, and offers share, set-as-wallpaper and delete for the shown image. onCreate
 * lists and sorts the folder once into imageFiles, and both the pager adapter and the click
 * handler index that list by position. currentImagePath holds the path that the share and
 * wallpaper actions act on; delete refreshes it from the pager's current item first. Leaving the
 * screen may be preceded by an interstitial ad, and back navigation is then deferred until that ad
 * closes.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.fragment.ImageFragment;

import app.listeners.BaseActivity;
import app.listeners.DeleteCancelListener;
import app.listeners.DeleteConfirmListener;
import app.listeners.FileSortComparator;
import app.listeners.FolderType;
import app.listeners.PageChangeListener;
import app.gesture.ShowAdListener;
import app.listeners.SetWallpaperListener;
import app.listeners.WallpaperCancelListener;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;

import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FullImageViewActivityy extends BaseActivity {

    public List<File> imageFiles = new ArrayList<>();
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    /**
     * Path used by share and wallpaper. It is set at start and refreshed on delete, and is not
     * re-read from the pager when those buttons are tapped.
     */
    public String currentImagePath;
    public int startPosition;

    @Override
    public void onBackPressed() {
        // When showInterstitialAd returns true, back navigation is postponed to onAdClosed; when
        // it returns false, the dispatcher runs at once.
        if (!showInterstitialAd(true, new AdListener() {
            @Override
            public void onAdClosed() {
                FullImageViewActivityy.callBackPressed(FullImageViewActivityy.this);
            }
        })) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Lets the anonymous ad callback reach the back dispatcher on the activity.
     */
    public static void callBackPressed(FullImageViewActivityy activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_image_view_new);

        findViewById(R.id.iv_share).setOnClickListener(clickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(clickListener);
        findViewById(R.id.iv_delete).setOnClickListener(clickListener);

        Intent intent = getIntent();
        // Defaults to the first image when the extra is absent.
        int startPosition = intent.getIntExtra("image_position", 0);

        String folder = StorageUtils.getInstance(this).getDirectoryPath(FolderType.GALLERY);

        File storageDir = new File(folder);

        List<File> files = new ArrayList<>();

        // Every entry in the folder is taken, with no filter on file type.
        for (File file : storageDir.listFiles()) {
            files.add(file);
        }

        // The sort order fixes which file each position names, so it must run before the start
        // path and the pager are set up.
        Collections.sort(files, new FileSortComparator(this));

        this.startPosition = startPosition;
        this.imageFiles = files;

        // Taken from the sorted list, so image_position 2, for example, names the third file after
        // sorting.
        currentImagePath = files.get(startPosition).getAbsolutePath();


        viewPager = findViewById(R.id.vPager);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(startPosition);

        AdView adView = findViewById(R.id.adView);

        if(adView != null) {

            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);

            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener(new ShowAdListener(this, adView));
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
                    // Read from the pager at tap time so that the dialog targets the page
                    // currently on screen.
                    currentImagePath = imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();
                    AlertDialog.Builder builder = new AlertDialog.Builder(FullImageViewActivityy.this, R.style.AlertDialogStyle);
                    builder.setMessage("Are you sure you want to delete this photo?");
                    builder.setPositiveButton("Yes", new DeleteConfirmListener(FullImageViewActivityy.this, currentImagePath));
                    builder.setNegativeButton("No", new DeleteCancelListener(FullImageViewActivityy.this));
                    builder.create().show();
                    break;
                case R.id.iv_set_wall_paper:
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(FullImageViewActivityy.this);
                    builder1.setMessage("Are you sure you want set this photo as wall paper?");
                    // Uses currentImagePath as last stored, without re-reading the pager.
                    builder1.setPositiveButton("Yes", new SetWallpaperListener(FullImageViewActivityy.this, currentImagePath));
                    builder1.setNegativeButton("No", new WallpaperCancelListener(FullImageViewActivityy.this));
                    builder1.create().show();


                    break;
                case R.id.iv_share:
                    AppUtils.shareImage(FullImageViewActivityy.this, currentImagePath);

                    break;
            }
        }
    };


    /**
     * Builds one ImageFragment per file. FragmentStatePagerAdapter keeps only nearby pages alive
     * and saves the state of the rest.
     */
    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its file path and position as arguments, so the fragment can be
            // recreated from those alone.
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("image_path", imageFiles.get(position).getAbsolutePath());
            args.putInt("image_position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Follows imageFiles directly, so replacing or shrinking that list changes the page
            // count the next time the pager refreshes.
            return imageFiles.size();
        }

        // Always reports the item as changed so pages are recreated
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on refresh, so a deleted
            // file's page does not linger.
            return POSITION_NONE;
        }

    }

}
