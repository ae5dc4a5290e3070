package app.ui.listeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base for the gesture detectors. It owns copies of the gesture's previous and current events and
 * their pressures.
 */
public abstract class MultiTouchTracker {
    public final Context context;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public boolean inProgress;

    public float previousPressure;
    public float currentPressure;

    public MultiTouchTracker(Context context) {
        this.context = context;
    }

    /**
     * Recycles both owned copies. After this, previousEvent and currentEvent are null until the
     * next start.
     */
    public void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        inProgress = false;
    }

    public abstract void handleStartProgressEvent(int action, MotionEvent e);

    public abstract void handleInProgressEvent(int action, MotionEvent e);

    /**
     * previousEvent must already be set; it is dereferenced without a check.
     */
    public void recordEvent(MotionEvent e) {
        MotionEvent previous = this.previousEvent;

        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        // The event is copied because the framework reuses the MotionEvent it dispatched.
        currentEvent = MotionEvent.obtain(e);

        int actionIndex = e.getActionIndex();
        currentPressure = e.getPressure(actionIndex);

        actionIndex = previous.getActionIndex();
        previousPressure = previous.getPressure(actionIndex);
    }

}
