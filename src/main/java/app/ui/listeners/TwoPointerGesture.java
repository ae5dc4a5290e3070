/*
 * Adds two-finger geometry to MultiTouchTracker. recordEvent first lets the base class update the
 * event copies and pressures, then recomputes the vectors between pointers 0 and 1. isEdgeTouch
 * decides whether a finger lies too close to a screen edge. RotateGestureDetector uses the vectors
 * to measure turning and the edge check to hold back a gesture.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base for two-finger gestures. It records the vector from pointer 0 to pointer 1 for
 * previousEvent and for the latest event.
 */
public abstract class TwoPointerGesture extends MultiTouchTracker {

    public final float edgeSlop;
    public float rightEdge;
    public float currentVectorX;
    public float currentVectorY;
    public float previousVectorX;
    public float previousVectorY;

    public TwoPointerGesture(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public void recordEvent(MotionEvent e) {
        super.recordEvent(e);

        final MotionEvent previous = this.previousEvent;

        // Both events need at least two pointers here, since index 1 is read without a check.
        float x0 = previous.getX(0);
        float y0 = previous.getY(0);

        previousVectorX = previous.getX(1) - x0;
        previousVectorY = previous.getY(1) - y0;

        x0 = e.getX(0);
        y0 = e.getY(0);

        currentVectorX = e.getX(1) - x0;
        currentVectorY = e.getY(1) - y0;
    }

    // true when either pointer lies within the edge slop of the screen
    public boolean isEdgeTouch(MotionEvent e) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        rightEdge = metrics.widthPixels - edgeSlop;
        final float bottomEdge = metrics.heightPixels - edgeSlop;

        float x, y;
        float offsetX, offsetY;

        x = e.getRawX();
        y = e.getRawY();

        // The first pointer's local-minus-raw offset is reused to map pointer 1 to screen
        // coordinates. For example, local x 50 with raw x 250 gives an offset of -200, so a local
        // x of 80 for pointer 1 becomes 280.
        offsetX = e.getX() - e.getRawX();

        int pointerCount = e.getPointerCount();
        float x1;

        if (1 < pointerCount) {
            x1 = e.getX(1) - offsetX;
        } else x1 = 0;

        offsetY = e.getY() - e.getRawY();

        float y1;
        if (1 < e.getPointerCount()) {
            y1 = e.getY(1) - offsetY;
        } else y1 = 0;


        boolean edgeOne = x < edgeSlop || y < edgeSlop
                || x > rightEdge || y > bottomEdge;
        boolean edgeTwo = x1 < edgeSlop || y1 < edgeSlop
                || x1 > rightEdge || y1 > bottomEdge;

        return edgeOne && edgeTwo || edgeOne || edgeTwo;
    }
}
