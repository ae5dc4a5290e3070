/*
 * Lists sticker icons given as URI strings. An empty string is drawn with the ic_add_sticker
 * drawable instead. Each cell is loaded through Picasso, fitted to its image view. Its container
 * is tagged with the icon string itself rather than a position, so the shared click listener reads
 * the chosen icon, or an empty string, straight from the tag.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter {
    public View.OnClickListener itemClickListener;
    /**
     * Replaced by the constructor's list. Changes to the caller's list appear once the adapter is
     * notified.
     */
    public List<String> icons = new ArrayList<>();

    public IconAdapter(Context context, List<String> icons) {
        this.icons = icons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, null));
    }

    @Override
    public int getItemCount() {
        return this.icons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        // An empty entry gets the bundled ic_add_sticker drawable instead of a parsed URI.
        if (icons.get(position).isEmpty()) {
            RequestCreator request = Picasso.get().load(R.drawable.ic_add_sticker);
            request.fit();
            request.into(iconViewHolder.imageView, null);
        }
        else {
            RequestCreator request = Picasso.get().load(Uri.parse(icons.get(position)));
            request.fit();
            request.into(iconViewHolder.imageView, null);
        }
        iconViewHolder.container.setTag(icons.get(position));
        if (itemClickListener!=null)
            iconViewHolder.container.setOnClickListener(itemClickListener);
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout container;

        public IconViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivIcon);
            container = itemView.findViewById(R.id.rlIcon);
        }
    }
}
