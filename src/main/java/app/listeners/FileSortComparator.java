package app.listeners;

import android.app.Activity;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first, the same order as GalleryActivityEid.loadFiles, so the viewer's position
 * matches the grid's.
 */
public class FileSortComparator implements Comparator<File> {
    public final Activity activity;

    public FileSortComparator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File file1, File file2) {
        long d1 = file1.lastModified();
        long d2 = file2.lastModified();
        // Compares instead of subtracting, since a long difference cast to int can flip sign.
        // Times 2000 and 1000 give -1, so the newer file comes first.
        return d1 > d2 ? -1 : (d1 == d2 ? 0 : 1);
    }
}
