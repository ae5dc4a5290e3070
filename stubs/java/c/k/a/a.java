package c.k.a;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

/**
 * Stand-in for the photo filter library's dimen ids: the thumbnail size, kept in stubs/res.
 */
public class a {
    public static final int thumbnail_size = R.dimen.thumbnail_size;
}
