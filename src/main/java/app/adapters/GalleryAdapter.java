/*
 * Shows saved image files and offers a multi-select delete mode. GIFs load through Glide, other
 * files through Picasso. The selected list is shared with CheckBoxToggleListener, which edits it.
 * deleteSelected removes those files from storage and from the list, then leaves select mode.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {

    public View.OnClickListener itemClickListener;
    public List<File> files;
    public Context context;
    public boolean selectMode;
    public List<File> selected = new ArrayList<>();

    public GalleryAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Removes each selected file from storage and from the shown list, then empties the selection
     * and turns select mode off, which redraws every cell.
     */
    public void deleteSelected() {
        for (File file : selected) {
            file.delete();
            files.remove(file);
        }
        selected.clear();
        setSelectMode(false);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // Only the path's ending is checked, so any name ending in gif goes to Glide, with or
        // without a dot.
        if (files.get(position).getAbsolutePath().endsWith("gif")) {
            Glide.with(context).load(Uri.fromFile(files.get(position))).into(galleryViewHolder.imageView);
        } else {
            RequestCreator requestCreator = Picasso.get().load(Uri.fromFile(files.get(position)));
            requestCreator.fit().centerCrop(Gravity.CENTER);
            requestCreator.into(galleryViewHolder.imageView, null);

        }
        galleryViewHolder.imageView.setTag(position);
        // Checkboxes appear only in select mode, ticked for the files selected.
        galleryViewHolder.deleteCheckBox.setVisibility(selectMode?View.VISIBLE:View.GONE);
        // The tick is always reset from the selection list, because recycled holders keep the
        // checked state of the file they showed before.
        galleryViewHolder.deleteCheckBox.setChecked(selected.contains(files.get(position)));

        // Both listeners are attached only when an item listener exists. The checkbox listener
        // captures the position at this bind.
        if (itemClickListener!=null) {
            galleryViewHolder.imageView.setOnClickListener(itemClickListener);
            galleryViewHolder.deleteCheckBox.setOnClickListener(new CheckBoxToggleListener(this, position));
        }
    }

    /**
     * Every cell is redrawn so that checkbox visibility follows the new mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

}
