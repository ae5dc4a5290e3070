/*
 * Shows the GIF files bundled under the gifs asset folder in a two-column grid, sorted by name,
 * and opens a tapped one in GifFullViewActivity. setupGifList fills gifNames, and onClick indexes
 * that same list with the tapped view's tag, so the adapter and the click handler must see one
 * order.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.tools.shared.support.AdHelper;

import app.adapters.GifAdapter;
import app.adapters.SpacingItemDecoration;
import app.listeners.BaseActivity;
import app.gesture.ShowAdListener;
import app.photo.util.StorageUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GifEidCollectionActivity extends BaseActivity implements View.OnClickListener {

    public List<String> gifNames = new ArrayList<>();


    public GifAdapter gifAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gif_collection);

        AdView adView = findViewById(R.id.adView);

        if(adView != null) {

            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);

            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener(new ShowAdListener(this, adView));
        }

        setupGifList();
    }



    public void setupGifList() {
        // Listed from bundled assets rather than device storage, so building the list does not
        // wait on a permission check.
        gifNames = StorageUtils.listAssetPaths(this, "gifs");
        // Sorted in plain String order, so at the same place in two names a 10 comes before a 2.
        Collections.sort(gifNames);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView rvGifCollection = findViewById(R.id.rvGifCollection);
        rvGifCollection.setLayoutManager(layoutManager);
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rvGifCollection.addItemDecoration(new SpacingItemDecoration(itemOffset));
        gifAdapter = new GifAdapter(this,gifNames);
        gifAdapter.itemClickListener = this;
        rvGifCollection.setAdapter(gifAdapter);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled. A grant rebuilds the grid, and a denial shows a short
        // toast.
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setupGifList();

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;

        }
    }


    @Override
    public void onClick(View v) {
        // The tag is the cell's index into gifNames; the name found there goes to the viewer as
        // extra_gif_id.
        int pos = (Integer) v.getTag();
        String gifId = gifNames.get(pos);
        Intent intent = new Intent(GifEidCollectionActivity.this, GifFullViewActivity.class);
        intent.putExtra("extra_gif_id", gifId);
        startActivity(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation from the action bar is treated the same as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
