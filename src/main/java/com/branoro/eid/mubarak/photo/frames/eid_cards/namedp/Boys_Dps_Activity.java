/*
 * Shows a grid of bundled drawables under an optional banner ad. Tapping a cell opens
 * Boys_Main_Activity with that drawable's resource id as the int extra "image". The grid adapter
 * and the click listener index the same dpResourceIds array, so a grid position always maps to the
 * drawable shown in that cell.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.namedp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.BoysDpsAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

public class Boys_Dps_Activity extends AppCompatActivity {
    public GridView dpGrid;
    /**
     * Array order is grid order: index 0 is the first cell, and the click handler reads the id at
     * the tapped position.
     */
    public int[] dpResourceIds = {R.drawable.dp_1, R.drawable.dp_3, R.drawable.dp_4, R.drawable.dp_41, R.drawable.dp_42, R.drawable.dp_5, R.drawable.dp_48,
            R.drawable.dp_6, R.drawable.dp_49, R.drawable.dp_7, R.drawable.dp_8, R.drawable.dp_17, R.drawable.dp_21, R.drawable.dp_22, R.drawable.dp_23,
            R.drawable.dp_24, R.drawable.dp_25, R.drawable.dp_26, R.drawable.dp_9, R.drawable.dp_51, R.drawable.dp_37, R.drawable.dp_52, R.drawable.dp_39, R.drawable.dp_53,
            R.drawable.dp_27, R.drawable.dp_29, R.drawable.dp_56, R.drawable.dp_30, R.drawable.dp_58, R.drawable.dp_59,
            R.drawable.dp_60, R.drawable.dp_61, R.drawable.dp_32, R.drawable.dp_33, R.drawable.dp_34,
    };


    @Override
    public void onBackPressed() {
        // Goes through the dispatcher so any registered back callbacks run first; with none, the
        // default behavior finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_dp);

        AdView adView = findViewById(R.id.adView);
        // The null check lets a layout without an adView load without failing here.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new BoysDpsAdListener(this, adView));
        }

        dpGrid = findViewById(R.id.grid_view);
        DpGridAdapter adapter = new DpGridAdapter(dpResourceIds, Boys_Dps_Activity.this);
        dpGrid.setAdapter(adapter);

        dpGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the resource id as an int, not an image, so the next activity must load
                // the drawable itself from that id.
                startActivity(new Intent(Boys_Dps_Activity.this, Boys_Main_Activity.class).putExtra("image", dpResourceIds[position]));
            }
        });
    }

    public class DpGridAdapter extends BaseAdapter {
        public int[] resourceIds;
        public LayoutInflater inflater;

        public DpGridAdapter(int[] resourceIds, Context context) {
            this.resourceIds = resourceIds;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return resourceIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Returning null and 0 is harmless here because the click listener uses the position
            // directly instead of getItem or the id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates only when there is no recycled view; the image is set every time so a
            // reused cell never keeps its old picture.
            if (view == null) {
                view = inflater.inflate(R.layout.row_items_eid, parent, false);
            }
            ImageView imageView = view.findViewById(R.id.imageView);
            imageView.setImageResource(resourceIds[position]);
            return view;
        }
    }
}
