package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Keeps copies of the previous and current MotionEvent for a gesture. reset() releases both
 * copies.
 */
public abstract class BaseGestureDetector {

    public final Context context;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float previousPressure;
    public float currentPressure;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    /**
     * Called when the gesture would have been over.
     * Cleanup all state of the gesture.
     */
    public void reset() {
        if (previousEvent != null) {
            // A recycled event must not be touched again, hence the null right after.
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        inProgress = false;
    }

    public abstract void handleStartProgressEvent(int actionCode, MotionEvent event);

    public abstract void handleInProgressEvent(int actionCode, MotionEvent event);

    /**
     * Updates the state of current gesture.
     * This method can be overridden to fit to your needs.
     */
    public void updateCurrent(MotionEvent event) {
        // previousEvent must already be set. Subclasses store it before their first updateCurrent
        // call.
        final MotionEvent previous = previousEvent;
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        // A copy is kept because the event passed in is not held past dispatch.
        currentEvent = MotionEvent.obtain(event);
        // Pressure is read at the action pointer of each event.
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previous.getPressure(previous.getActionIndex());
    }
}
