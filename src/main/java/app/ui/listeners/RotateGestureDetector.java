/*
 * Turns two-finger twists into angle steps in degrees. ACTION_POINTER_DOWN saves a baseline and
 * marks the gesture in progress, unless a pointer lies within the screen edge slop. While the
 * touch counts as an edge touch, each start-phase ACTION_MOVE checks again and starts the gesture
 * once both fingers are clear of the edges. In progress, each ACTION_MOVE reports how far the
 * vector from finger 0 to finger 1 has turned since the baseline. ACTION_POINTER_UP or
 * ACTION_CANCEL resets the state.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoPointerGesture {

    public final RotateListener listener;
    public boolean edgeTouch;

    public RotateGestureDetector(Context context, RotateListener rotateListener) {
        super(context);
        this.listener = rotateListener;
    }

    @Override
    public void handleInProgressEvent(int action, MotionEvent e) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                recordEvent(e);
                if (!edgeTouch) {
                    // fails with a NullPointerException when no listener is set
                    if (listener.getClass() == NoOpRotateListener.class) ;
                }
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!edgeTouch) {
                    if (listener.getClass() == NoOpRotateListener.class) ;
                }
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                recordEvent(e);
                double pressureRatio = currentPressure / previousPressure;
                if (pressureRatio > 0.67f) {
                    double previousAngle = Math.atan2(previousVectorY, previousVectorX);
                    double currentAngle = Math.atan2(currentVectorY, currentVectorX);
                    // The step is previous minus current, converted to degrees. For example, a
                    // vector turning from along x (atan2 0) to along y (atan2 π/2) gives -90.
                    float angle = (float) (180d * (previousAngle - currentAngle) / Math.PI);

                    listener.onRotate(angle);
                    // The baseline advances only on reported steps, so a skipped step is added to
                    // the next reported angle.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(e);
                }
        }
    }
    @Override
    public void handleStartProgressEvent(int action, MotionEvent e) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                previousEvent = MotionEvent.obtain(e);
                recordEvent(e);

                edgeTouch = isEdgeTouch(e);
                if (!edgeTouch) {
                    if (listener.getClass() == NoOpRotateListener.class) ;
                    inProgress = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Start-phase moves are ignored unless the touch began at an edge.
                if (!edgeTouch) return;

                edgeTouch = isEdgeTouch(e);

                if (!edgeTouch) {
                    if (listener.getClass() == NoOpRotateListener.class) ;
                    inProgress = true;
                }
                break;
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the edge flag so the next gesture starts without it.
        edgeTouch = false;
    }

    public static interface RotateListener {
        void onRotate(float angle);
    }

    public static class NoOpRotateListener implements RotateListener {
        @Override
        public void onRotate(float angle) {
        }
    }
}
