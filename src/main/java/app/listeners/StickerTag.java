package app.listeners;

import android.graphics.Typeface;

/**
 * Tag kept on a sticker view: whether it is selected, its text and typeface.
 */
public class StickerTag {
    /**
     * A plain holder: public mutable fields, with no null checks on text or typeface.
     */
    public boolean selected;
    public String text;
    public Typeface typeface;

    public StickerTag(boolean selected, String text, Typeface typeface) {
        this.selected = selected;
        this.text = text;
        this.typeface = typeface;
    }
}
