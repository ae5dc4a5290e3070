package c.k.a.f;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo filter library's thumbnail item: a name, a picture and its filter.
 */
public class a {
    /** Name shown under the thumbnail. */
    public String a;
    /** The thumbnail picture. */
    public Bitmap b;
    /** The filter; empty by default, so an item without one shows the picture as it is. */
    public c.k.a.e.a c = new c.k.a.e.a();
}
