package app.ui.listeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base for the gesture detectors. It owns copies of the gesture's first and latest events and
 * their pressures.
 */
public abstract class MultiTouchTracker {
    public final Context context;
    public MotionEvent startEvent;
    public MotionEvent previousEvent;
    public boolean inProgress;

    public float startPressure;
    public float previousPressure;

    public MultiTouchTracker(Context context) {
        this.context = context;
    }

    /**
     * Recycles both owned copies. After this, startEvent and previousEvent are null until the next
     * start.
     */
    public void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
    }

    public abstract void onActionStart(int actionIndex, MotionEvent e);

    public abstract void onActionEnd(int actionIndex, MotionEvent e);

    /**
     * startEvent must already be set; it is dereferenced without a check.
     */
    public void recordEvent(MotionEvent e) {
        MotionEvent start = this.startEvent;
        MotionEvent previous = this.previousEvent;

        if (previous != null) {
            previous.recycle();
            previousEvent = null;
        }

        // The event is copied because the framework reuses the MotionEvent it dispatched.
        previousEvent = MotionEvent.obtain(e);

        final long timeDelta = e.getEventTime() - start.getEventTime();

        int actionIndex = e.getActionIndex();
        previousPressure = e.getPressure(actionIndex);

        actionIndex = start.getActionIndex();
        startPressure = start.getPressure(actionIndex);
    }

}
