/*
 * Turns a two-finger twist into rotation of the Portrait_Editing_Activity. Each accepted move
 * changes activity.rotation by the change in angle of the line from pointer 0 to pointer 1. The
 * gesture starts when a second pointer goes down, but if either pointer is within the edge slop it
 * waits for a move that leaves the edge. Cancelling or lifting a pointer ends it. The listener
 * must be a Portrait_Editing_Activity.RotateListener to reach the activity.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;

public class RotateGestureDetector extends TwoPointerGestureDetector {

    public interface RotateListener {
    }

    public static class NoOpListener implements RotateListener {
    }

    public boolean edgeTouch;
    public final RotateListener listener;

    public RotateGestureDetector(Context context, RotateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing this makes sure a new gesture never inherits a pending wait at the edge.
        edgeTouch = false;
    }

    @Override
    public void handleStartProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                // updateCurrent reads previousEvent and needs two pointers in it, which
                // ACTION_POINTER_DOWN guarantees.
                previousEvent = MotionEvent.obtain(event);
                updateCurrent(event);
                // if the rotate starts at the screen edge, it does not
                // begin until the pointers have left the edge

                edgeTouch = isEdgeTouch(event);

                if (!edgeTouch) {
                    inProgress = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Only a gesture held back at the edge is re-checked here, and it starts on the
                // first move where neither pointer is near the edge.
                if (edgeTouch) {
                    edgeTouch = isEdgeTouch(event);
                    if (!edgeTouch) {
                        inProgress = true;
                    }
                }
                break;
        }
    }

    @Override
    public void handleInProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                updateCurrent(event);
                // This is the same pressure filter as the move detector: a drop to 0.67 of the
                // previous pressure or less skips the update.
                float pressureRatio = currentPressure / previousPressure;

                if (pressureRatio > 0.67F) {
                    // rotate the image in the editing activity by the angle change in degrees
                    Portrait_Editing_Activity activity = ((Portrait_Editing_Activity.RotateListener) listener).activity;
                    // Change of the angle of the line between pointers 0 and 1, in degrees. From
                    // 0° to 90° this gives -90, so rotation grows by 90.
                    float angle = (float) ((Math.atan2(previousDeltaY, previousDeltaX)
                            - Math.atan2(currentDeltaY, currentDeltaX)) * 180.0 / Math.PI);
                    activity.rotation -= angle;
                    // The reference event advances only when rotation is applied, so skipped moves
                    // add their angle to the next accepted one.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The vectors are refreshed one last time before reset releases both stored events
                // and clears the flags.
                updateCurrent(event);
                reset();
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
    }
}
