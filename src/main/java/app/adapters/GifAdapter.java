/*
 * Lists GIF sources given as URI strings and loads each one through Glide. Each cell's container
 * is tagged with its position, so one shared click listener can tell which item was tapped.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.util.ArrayList;
import java.util.List;

public class GifAdapter extends RecyclerView.Adapter {
    public View.OnClickListener itemClickListener;
    /**
     * The constructor replaces this empty list with the caller's own list, so the adapter reads
     * that list directly.
     */
    public List<String> paths = new ArrayList<>();
    public Context context;

    public GifAdapter(Context context, List<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, null));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GifViewHolder gifViewHolder = (GifViewHolder) holder;
        Glide.with(context).load(Uri.parse(paths.get(position))).into(gifViewHolder.imageView);
        // The tag goes on the container rather than the image, because the container is the view
        // that receives the click listener.
        gifViewHolder.container.setTag(position);
        if (itemClickListener!=null)
            gifViewHolder.container.setOnClickListener(itemClickListener);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout container;

        public GifViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivGif);
            container = itemView.findViewById(R.id.rlSquare);
        }
    }
}
