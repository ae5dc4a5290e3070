/*
 * RelativeLayout that sets its height from its width by heightRatio / widthRatio, square at the
 * default 1 to 1, then lays out its children at that exact height.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EidSquareRelativeLayout extends RelativeLayout {
    public float widthRatio = 1, heightRatio = 1;
    public EidSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With heightRatio 2 and widthRatio 1, a 300 px width gives 600; the EXACTLY spec replaces
        // whatever height the parent asked for.
        int height = (int) ((heightRatio /widthRatio) * width);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }
}
