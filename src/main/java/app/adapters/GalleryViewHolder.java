/*
 * Holds one gallery cell's thumbnail and delete checkbox, looked up once from the inflated item
 * view so that GalleryAdapter can rebind them without searching again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public AppCompatCheckBox deleteCheckBox;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivGallery);
        deleteCheckBox = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
