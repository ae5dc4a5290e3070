/*
 * Shows a five-column grid of the asset paths listed under "gom" and hands the tapped path back to
 * the calling activity. onCreate fills iconPaths through StorageUtils.listAssetPaths and then
 * calls setupRecyclerView, which gives the list to IconAdapter and registers this activity as the
 * item click listener. onClick sets RESULT_OK with an "image_path" extra and finishes. The back
 * button finishes without calling setResult, so the caller gets RESULT_CANCELED.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BaseActivity;
import app.gesture.ShowAdListener;
import app.adapters.IconAdapter;
import app.adapters.SpacingItemDecoration;
import app.photo.util.StorageUtils;

import com.google.android.gms.ads.AdRequest;

import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Icon_Activity extends BaseActivity implements View.OnClickListener {

    public IconAdapter adapter;
    /**
     * Replaced in onCreate before setupRecyclerView runs, because the adapter takes the list it is
     * handed when it is built.
     */
    public List<String> iconPaths = new ArrayList<>();
    /**
     * Read from the "orientation" extra and false when that extra is absent.
     */
    public boolean landscape = false;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Each call builds a new adapter and adds one more SpacingItemDecoration to the same
     * RecyclerView.
     */
    public void setupRecyclerView() {

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);


        RecyclerView rvIcon = findViewById(R.id.rvIconCollection);
        rvIcon.setLayoutManager(layoutManager);

        // The spacing is read from a dimension resource and converted to whole pixels.
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(spacing);
        rvIcon.addItemDecoration(decoration);

        adapter = new IconAdapter(this, iconPaths);
        adapter.itemClickListener = this;
        rvIcon.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // The cast needs the tapped view's tag to be a String path; any other tag type throws
        // ClassCastException.
        String sourceUrl = (String) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("image_path", sourceUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which comes a few lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        landscape = getIntent().getBooleanExtra("orientation", false);
        setContentView(R.layout.activity_icon);
        getIntent().getIntExtra("mode", 0);


        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);
            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener( new ShowAdListener(this, adView));
        }

        findViewById(R.id.ib_back).setOnClickListener(backClickListener);
        iconPaths = StorageUtils.listAssetPaths(this, "gom");
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // A granted request code 1 rebuilds the grid from the current iconPaths; a denial
                // only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupRecyclerView();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
