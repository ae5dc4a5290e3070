/*
 * Shows a horizontal list of filter thumbnails, each with its bitmap and filter name. The label at
 * selectedIndex gets the selected colour and every other label gets the blue colour.
 * onCreateViewHolder inflates one row layout, and ThumbnailHolder caches its image and label
 * views. onBindViewHolder fills those views and attaches a ThumbnailClickListener carrying the
 * bound position; that listener later updates selectedIndex and refreshes the list. The filters
 * list is held by reference, so items added to it elsewhere show up only after the adapter is
 * notified.
 */
package app.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FilterSelectListener {
    }

    public Context context;
    public List<ThumbnailItem> filters;
    public FilterSelectListener listener;
    /**
     * Starts at 0, so the first thumbnail is highlighted before any click.
     */
    public int selectedIndex=0;

    public FilterAdapter(Context context, List<ThumbnailItem> filters, FilterSelectListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbnailHolder.
        ThumbnailHolder thumbnailHolder=(ThumbnailHolder) holder;
        ThumbnailItem filter = filters.get(position);
        thumbnailHolder.thumbnail.setImageBitmap(filter.image);

        thumbnailHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, filter, position));
        thumbnailHolder.label.setText(filter.filterName);
        //handles selected filter label highlighting
        if (selectedIndex == position) {
            thumbnailHolder.label.setTextColor(ContextCompat.getColor(context, R.color.filter_label_selected));
        } else {
            thumbnailHolder.label.setTextColor(ContextCompat.getColor(context, R.color.blue));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_thumbnail_list_item, parent, false));
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView label;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            label = itemView.findViewById(R.id.filter_name);
        }
    }
}
