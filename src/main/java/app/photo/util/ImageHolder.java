/*
 * Groups a bitmap, a selection flag and an ImageView. The constructor stores only the bitmap and
 * view, so selected starts false.
 */
package app.photo.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageHolder {
    public Bitmap image;
    public boolean selected;
    public ImageView imageView;

    public ImageHolder(Bitmap image, boolean selected, boolean jsonAsset, ImageView imageView) {
        this.image = image;
        this.imageView = imageView;
    }
}
