/*
 * Shows a three-column grid of built-in frame drawables and sends a tapped frame either back to
 * the caller or on to the editing screen. onCreate sets a full-screen window, loads a banner ad if
 * the layout has one and reads the launch mode. It builds the grid only when storage permission is
 * already held; otherwise the grid waits for onRequestPermissionsResult. setupFrames fills
 * frameIds, and onClick later indexes that list by the tapped view's tag, so the list order is the
 * position order the grid uses.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.FrameAdapter;
import app.adapters.SpacingItemDecoration;
import app.gesture.ShowAdListener;

import app.photo.util.AppUtils;
import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FramesActivity extends AppCompatActivity implements View.OnClickListener {
    // Declaring Your View and Variables

    List<Integer> imagesList = new ArrayList<>();
    /**
     * Drawable ids in grid order. setupFrames replaces the whole list, and onClick reads it by the
     * tapped position.
     */
    public List<Integer> frameIds = new ArrayList<>();

    public FrameAdapter frameAdapter;

    public RelativeLayout rootLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frames);

        AdView adView = findViewById(R.id.adView);

        // The ad is optional: a layout without an adView skips loading entirely.
        if(adView != null) {

            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);

            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener(new ShowAdListener(this, adView));
        }

        rootLayout = findViewById(R.id.rl_root);

        // Mode 1 means the frame is returned to the caller as a result. Any other value opens the
        // editor, including 0 when the extra is missing.
        mode = 0;
        if(getIntent().hasExtra("extra_mode")) {
            mode = getIntent().getIntExtra("extra_mode", 0);
        }

        if(AppUtils.hasStoragePermission(this)) {
            setupFrames();
        } else {
            AppUtils.requestStoragePermission(this);
        }

    }

    public int mode;
    /**
     * Builds the frame list and binds it to the grid. With 35 ids and 3 columns the grid shows 12
     * rows, and the last row holds two frames. Position 0 maps to frame_4, so a tap on the first
     * cell sends that id.
     */
    public void setupFrames() {
        ArrayList<Integer> list = new ArrayList<>();

        list.add(R.drawable.frame_4);
        list.add(R.drawable.frame_15);
        list.add(R.drawable.frame_7);
        list.add(R.drawable.frame_11);
        list.add(R.drawable.frame_14);


        list.add(R.drawable.frame_16);

        list.add(R.drawable.frame1);
        list.add(R.drawable.frame2);
        list.add(R.drawable.frame3);
        list.add(R.drawable.frame4);
        list.add(R.drawable.frame5);
        list.add(R.drawable.frame6);
        list.add(R.drawable.frame7);
        list.add(R.drawable.frame8);
        list.add(R.drawable.frame9);

        list.add(R.drawable.frame10);
        list.add(R.drawable.frame11);
        list.add(R.drawable.frame12);
        list.add(R.drawable.frame13);
        list.add(R.drawable.frame14);
        list.add(R.drawable.frame15);
        list.add(R.drawable.frame16);
        list.add(R.drawable.frame17);
        list.add(R.drawable.frame19);
        list.add(R.drawable.frame20);

        list.add(R.drawable.frame21);
        list.add(R.drawable.frame22);
        list.add(R.drawable.frame23);
        list.add(R.drawable.frame24);
        list.add(R.drawable.frame25);
        list.add(R.drawable.frame26);
        list.add(R.drawable.frame27);

        list.add(R.drawable.frame28);
        list.add(R.drawable.frame29);
        list.add(R.drawable.frame30);
        frameIds = list;


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        RecyclerView rvFrames = findViewById(R.id.rvFrames);
        rvFrames.setLayoutManager(layoutManager);
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rvFrames.addItemDecoration(new SpacingItemDecoration(itemOffset));

        frameAdapter = new FrameAdapter(this,frameIds);
        // The activity itself receives item taps through onClick.
        frameAdapter.itemClickListener = this;
        rvFrames.setAdapter(frameAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled; any other code leaves the switch with nothing done. A
        // grant builds the grid, and a denial leaves it empty and shows a long toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setupFrames();

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is read as the cell's index into frameIds; the cast expects an Integer tag.
        int pos = (Integer) v.getTag();
        int frameId = frameIds.get(pos);
        Intent intent = new Intent();
        intent.putExtra("image_id", frameId);
        // Mode 1 hands only image_id back and closes this screen. Otherwise the same id goes out
        // under both image_id and image_fill_id to MainActivityC_Eid, and this screen stays on the
        // back stack.
        if(mode == 1) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {

            intent.putExtra("image_fill_id", frameId);
            intent.setClass(this, MainActivityC_Eid.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
