package c.k.a.e;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo filter library's filter: a named list of sub-filters applied in order.
 * An empty filter returns the picture unchanged.
 */
public class a {

    /** The sub-filters, applied in list order. */
    public List<b_2> a = new ArrayList<>();
    /** The filter's name. */
    public String b;

    public a() {
    }

    public a(String name) {
        this.b = name;
    }

    /** Runs every sub-filter on bitmap, each on the previous one's output, and returns it. */
    public Bitmap a(Bitmap bitmap) {
        for (b_2 subFilter : a) {
            bitmap = subFilter.a(bitmap);
        }
        return bitmap;
    }
}
