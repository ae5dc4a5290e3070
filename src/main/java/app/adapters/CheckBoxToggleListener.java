/*
 * Keeps the adapter's shared selection list in step with checkbox clicks: each click adds or
 * removes the file at the position fixed when the cell was bound.
 */
package app.adapters;

import android.view.View;

import java.io.File;

public class CheckBoxToggleListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;

    public CheckBoxToggleListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = owner.files.get(position);
        if (owner.selected.contains(file)) {
            owner.selected.remove(file);
        }
        else {
            owner.selected.add(file);
        }
    }
}
