/*
 * Shows a full-screen grid of frame images with an optional banner ad, and opens the portrait
 * editor when a cell is tapped. The adapter inflates one row layout per cell and loads its image
 * with Picasso. The tap handler sends that cell's id from frameImageIds as the "image" extra,
 * which the editor's onCreate reads to set its overlay frame.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.gesture.ShowAdListener;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

public class FrameActivity_hlh extends AppCompatActivity {
    public GridView gridView;

    /**
     * Array order fixes grid positions: position n shows and sends frameImageIds[n], so the
     * adapter and the click handler must keep using this same array.
     */
    public int[] frameImageIds = { R.drawable.nff11,R.drawable.nff16, R.drawable.nff17, R.drawable.nff18, R.drawable.nff19,
            R.drawable.nff110,R.drawable.nff111,R.drawable.nff112, R.drawable.nff113, R.drawable.nff114,
            R.drawable.nff115,R.drawable.nff116,R.drawable.nff117, R.drawable.nff118, R.drawable.nff119,
            R.drawable.nff120,R.drawable.nff121,R.drawable.nff122, R.drawable.nff123, R.drawable.nff124,
    };

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen flags are set before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_hlh);

        AdView adView = findViewById(R.id.adView);
        // The ad is loaded only when the layout holds an adView, so a layout without one still
        // opens.
        if(adView != null) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);
            adView.setAdListener(new ShowAdListener(FrameActivity_hlh.this, adView));
        }

        gridView = findViewById(R.id.grid_view);

        gridView.setAdapter(new ImageAdapter(frameImageIds, this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap starts a new editor activity with the chosen id instead of returning a
                // result to an existing one.
                startActivity(new Intent(FrameActivity_hlh.this, Portrait_Editing_Activity.class)
                        .putExtra("image", frameImageIds[position]));
            }
        });

    }

    /**
     * Adapter over a plain id array, sized by its length, with each cell holding one image.
     */
    public class ImageAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public int[] imageIds;

        public ImageAdapter(int[] imageIds, Context context) {
            this.imageIds = imageIds;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; the click handler indexes frameImageIds by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when the grid hands one back, so only new cells are
            // inflated; the image is still reloaded because a recycled cell shows an older one.
            View cell = convertView == null ? inflater.inflate(R.layout.row_items, parent, false) : convertView;

            // Picasso loads the image asynchronously into the cell's imageView; the null argument
            // means no completion callback.
            Picasso.get().load(imageIds[position]).into(cell.findViewById(R.id.imageView), null);

            return cell;
        }
    }

}
