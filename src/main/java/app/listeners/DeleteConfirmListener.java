/*
 * Positive-button handler for the viewer's delete dialog: it deletes the file at path, drops it
 * from the activity's shared imageFiles list and refreshes the pager, then finishes the activity
 * once the list is empty or re-reads currentImagePath from the pager.
 */
package app.listeners;

import android.content.DialogInterface;

import com.branoro.eid.mubarak.photo.frames.eid_cards.FullImageViewActivityy;

import java.io.File;

/**
 * Deletes the shown image, drops it from the pager and finishes when none is left.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FullImageViewActivityy activity;
    public final String path;

    public DeleteConfirmListener(FullImageViewActivityy activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        File file = new File(path);
        file.delete();
        // File.equals compares pathnames, so this removes the entry only when path matches that
        // entry's path exactly.
        activity.imageFiles.remove(file);
        activity.pagerAdapter.notifyDataSetChanged();
        if (activity.imageFiles.isEmpty()) {
            activity.finish();
        } else {
            // The path is taken from the pager's current item because the removal can change which
            // page is shown without any page-selected callback.
            activity.currentImagePath = activity.imageFiles.get(activity.viewPager.getCurrentItem()).getAbsolutePath();
        }
    }
}
