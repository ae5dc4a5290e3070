/*
 * Opens the image stored in the static AppUtils.imageToFilter, shows it in a preview, and hosts
 * two pager tabs, filters and edit, with this activity as their host. onCreate makes two mutable
 * ARGB_8888 copies of the source for the fragments to work on, builds the pager and wires the back
 * and save buttons. Save starts SaveImageTask, which shows a progress dialog, draws the preview
 * view into a new bitmap, saves it to the gallery folder through StorageUtils, and then asks
 * whether to open the gallery. AppUtils.imageToFilter must be set before this activity starts, or
 * the copy in onCreate throws a NullPointerException.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.FolderType;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;
import app.filter.ui.BackPressListener;
import app.filter.ui.FilterEditFragment;
import app.filter.ui.FilterFragment;
import app.filter.ui.GalleryExitListener;

import com.google.android.material.tabs.TabLayout;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.util.ArrayList;
import java.util.List;

public class FilterMainActivity extends AppCompatActivity implements FilterFragment.FilterHost, FilterEditFragment.FilterHost {
    /**
     * Holds the same object as AppUtils.imageToFilter rather than a copy, so any change to it is
     * seen through that static too.
     */
    public Bitmap originalBitmap;
    public Bitmap filterBitmap;
    public Bitmap workingBitmap;

    public FilterEditFragment editFragment;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SaveImageTask saveTask;
    public int currentPage = 0;
    public ImageView previewImage;

    public FilterFragment filtersFragment;

    // load native image filters library
    static {
        // Runs once when the class is loaded, before any instance exists; if the library cannot be
        // found, loadLibrary throws UnsatisfiedLinkError and the activity cannot start.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.filter_activity_main);
        previewImage = findViewById(R.id.image_preview);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        originalBitmap = AppUtils.imageToFilter;
        // Passing true makes the copies mutable, so they can be drawn or filtered into while
        // originalBitmap stays untouched.
        filterBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        previewImage.setImageBitmap(originalBitmap);

        // The adapter is set before setupWithViewPager so the tab layout can read the page titles
        // and build one tab per page.
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.ib_back).setOnClickListener(buttonClickListener);
        findViewById(R.id.ib_save).setOnClickListener(buttonClickListener);
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_back:
                    onBackPressed();
                    break;
                case R.id.ib_save:
                    // A new task is made on each press because an AsyncTask can execute only once;
                    // saveTask keeps only the latest so onDestroy can cancel it.
                    saveTask = new SaveImageTask();
                    saveTask.execute();
                    break;
            }
        }
    };

    /**
     * Creates the pager adapter with the filters and edit tabs
     */
    private void setupViewPager(ViewPager viewPager) {
        // Pages keep the order they are added in, so position 0 is the filters tab and position 1
        // the edit tab.
        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager());

        // FiltersFragment
        filtersFragment = new FilterFragment();
        filtersFragment.host = this;

        editFragment = new FilterEditFragment();
        editFragment.listener = this;

        adapter.addFragment(filtersFragment, getString(R.string.tab_filters));
        adapter.addFragment(editFragment, getString(R.string.tab_edit));

        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu_main, menu);
        return true;
    }

    /**
     * Keeps fragments and titles as parallel lists; addFragment appends to both, so titles.get(i)
     * always names fragments.get(i).
     */
    public class FilterPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FilterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task still in its background step is cancelled; cancel(true) may interrupt its
        // thread, and Android then calls onCancelled instead of onPostExecute, so no dialog is
        // shown for a closed activity.
        if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
            saveTask.cancel(true);
        }
    }

    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = AppUtils.createProgressDialog(FilterMainActivity.this);
            progressDialog.show();
        }

        // renders the preview image into a bitmap and saves it to the gallery
        @Override
        public Void doInBackground(Void... params) {

            Bitmap bitmap;
            ImageView preview = FilterMainActivity.this.previewImage;

            try {
                // The bitmap matches the preview's laid-out size in pixels, not the source image
                // size; a view of width or height 0 makes createBitmap throw
                // IllegalArgumentException.
                bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; a 1080 by 1080
                // preview then needs about 2.3 MB instead of 4.7 MB.
                bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(bitmap);
            // Drawing the view captures exactly what is on screen, including the view's scaling,
            // so the saved file is the preview rather than workingBitmap.
            preview.draw(canvas);
            StorageUtils.saveBitmap(FolderType.GALLERY, bitmap,FilterMainActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the dialog can be dismissed and a new one
            // shown here.
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(FilterMainActivity.this);
            // Not cancelable, so the user must choose: Yes goes to GalleryExitListener, No to
            // BackPressListener, both given this activity.
            builder.setCancelable(false);
            builder.setTitle("Image Saved Successfully!");
            builder.setMessage("Do You Want To See Your Creations?");
            builder.setPositiveButton("Yes", new GalleryExitListener(FilterMainActivity.this));
            builder.setNegativeButton("No", new BackPressListener(FilterMainActivity.this));
            builder.create().show();
        }
    }

    // Slider values the edit tab applies on release, neutral until a slider moves.
    public int brightnessFinal = 0;
    public float contrastFinal = 1f;
    public float saturationFinal = 1f;

    public float zoomScale = 1f;
    public float baseScale = 1f;

}
