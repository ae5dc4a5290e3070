/*
 * Custom image view that forces its measured height to follow its given width in the designWidth
 * to designHeight proportion, 480 by 150 unless the public fields change before measuring.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EidBannerImageView extends AppCompatImageView {
    public float designWidth = 480, designHeight = 150;
    public EidBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a 960 px width, 150 / 480 * 960 gives 300; the int cast drops any fraction.
        int height = (int) ((designHeight / designWidth) * width);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }
}
