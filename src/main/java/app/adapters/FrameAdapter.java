/*
 * Shows drawable resource ids as frame thumbnails. Each cell's image is tagged with its position,
 * so one shared click listener can tell which frame was tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter {

    public View.OnClickListener itemClickListener;
    public List<Integer> frameIds;

    public FrameAdapter(Context context, List<Integer> frameIds) {
        this.frameIds = frameIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item layout's own layout_ attributes are not applied against the
        // RecyclerView.
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        // The Integer is unboxed, which picks Picasso's resource-id overload of load.
        RequestCreator requestCreator = Picasso.get().load(frameIds.get(position));
        requestCreator.fit().centerCrop(Gravity.CENTER);
        requestCreator.into(frameViewHolder.imageView, null);
        frameViewHolder.imageView.setTag(position);
        // Only cells bound after the listener is set get it, so it should be assigned before the
        // list is shown.
        if (itemClickListener!=null)
            frameViewHolder.imageView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return frameIds.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_frame);
        }
    }

}
