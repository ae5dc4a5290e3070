/*
 * Turns a drag by one or more pointers into a translation of the Portrait_Editing_Activity's
 * offsetX and offsetY. ACTION_DOWN stores the first event, and the first move marks the gesture as
 * in progress. From then on, each move compares the pointer centroid with the stored previous
 * event and adds the difference to the activity. The listener must be a
 * Portrait_Editing_Activity.MoveListener, because it is cast to reach the activity.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;

public class MoveGestureDetector extends BaseGestureDetector {

    public interface MoveListener {
    }

    public static class NoOpListener implements MoveListener {
    }

    /**
     * This zero delta is used whenever a pointer lands or lifts between two events, so the
     * centroid's jump to a new position is not added to the offset.
     */
    public static final PointF EMPTY_DELTA = new PointF();
    public PointF currentCenter;
    public PointF previousCenter;
    public final MoveListener listener;
    /**
     * This sums every delta computed since construction; reset does not clear it.
     */
    public PointF totalDelta = new PointF();

    public PointF delta = new PointF();

    public MoveGestureDetector(Context context, MoveListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void handleStartProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                reset();
                // updateCurrent reads previousEvent, so previousEvent has to be stored first.
                super.previousEvent = MotionEvent.obtain(event);
                updateCurrent(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A move seen here only marks the gesture started. Translation happens in
                // handleInProgressEvent.
                inProgress = true;
                break;
        }
    }

    @Override
    public void handleInProgressEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                updateCurrent(event);
                // This is the ratio of current to previous pressure. A press that has fallen by
                // about a third or more is skipped; for example, 0.5 / 0.8 = 0.625 does not move
                // the image.
                float pressureRatio = currentPressure / previousPressure;
                if (pressureRatio > 0.67F) {
                    // move the image in the editing activity by the latest delta
                    Portrait_Editing_Activity activity = ((Portrait_Editing_Activity.MoveListener) listener).activity;
                    activity.offsetX += delta.x;
                    activity.offsetY += delta.y;
                    // previousEvent advances only when a move is applied, so any skipped motion is
                    // folded into the next accepted delta.
                    previousEvent.recycle();
                    super.previousEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the state of current gesture.
     * This method can be overridden to fit to your needs.
     */
    @Override
    public void updateCurrent(MotionEvent event) {
        super.updateCurrent(event);

        final MotionEvent previous = super.previousEvent;
        currentCenter = computeCenter(event);
        previousCenter = computeCenter(previous);

        // The delta is the centroid's change since previousEvent; when the pointer counts differ,
        // the two centroids average different fingers and cannot be compared.
        delta =
                previous.getPointerCount() != event.getPointerCount() ?
                        EMPTY_DELTA : new PointF(
                        currentCenter.x - previousCenter.x,
                        currentCenter.y - previousCenter.y);

        totalDelta.x += delta.x;
        totalDelta.y += delta.y;
    }

    public final PointF computeCenter(MotionEvent event) {
        final int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int pointerIndex = 0; pointerIndex < count; pointerIndex++) {
            x += event.getX(pointerIndex);
            y += event.getY(pointerIndex);
        }

        // The centroid is the average of all pointers; for example, (0,0) and (100,50) give
        // (50,25).
        return new PointF(x / count, y / count);
    }

}
