package c.k.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo filter library's thumbnails manager: two shared lists, the items added
 * (a) and the items processed (b).
 */
public class b_2 {
    public static List<a> a = new ArrayList<>();
    public static List<a> b = new ArrayList<>();

    /** Empties both lists. */
    public static void a() {
        a.clear();
        b.clear();
    }
}
