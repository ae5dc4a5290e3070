/*
 * Base class for two-pointer gestures. On each update it records the vector from pointer 0 to
 * pointer 1 in both the previous and the current event, and subclasses derive angles from these
 * vectors. It also tests whether a pointer lies within the system edge slop of the screen border.
 * Both events need at least two pointers when updateCurrent runs.
 */
package app.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoPointerGestureDetector extends BaseGestureDetector {

  public final float edgeSlop;
  public float previousDeltaX;
  public float previousDeltaY;
  public float currentDeltaX;
  public float currentDeltaY;
  public float maxBoundX;

  public TwoPointerGestureDetector(Context context) {
    super(context);
    ViewConfiguration config = ViewConfiguration.get(context);
    // This is the edge slop from ViewConfiguration, already scaled to pixels for this display.
    edgeSlop = config.getScaledEdgeSlop();
  }

  @Override public void updateCurrent(MotionEvent event) {
    super.updateCurrent(event);

    // Previous
    final MotionEvent previousEvent  = super.previousEvent;
    // For example, pointer 0 at (100,200) and pointer 1 at (300,200) give a delta of (200,0).
    final float px0 = previousEvent.getX(0);
    final float py0 = previousEvent.getY(0);
    final float px1 = previousEvent.getX(1);
    final float py1 = previousEvent.getY(1);
    previousDeltaX = px1 - px0;
    previousDeltaY = py1 - py0;

    // Current
    final float cx0 = event.getX(0);
    // The current vector is measured the same way, from pointer 0 to pointer 1, so the two can be
    // compared directly.
    final float cy0 = event.getY(0);
    final float cx1 = event.getX(1);
    final float cy1 = event.getY(1);
    currentDeltaX = cx1 - cx0;
    currentDeltaY = cy1 - cy0;
  }

  public boolean isEdgeTouch(MotionEvent event) {
    // Detect touch at the boundary of the screen
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    float edgeSlop = this.edgeSlop;
    // maxBoundX is kept as a field, and both bounds are recomputed on every call from the current
    // display size.
    maxBoundX = displayMetrics.widthPixels - edgeSlop;
    float maxBoundY = displayMetrics.heightPixels - edgeSlop;

    float rawX = event.getRawX();
    float rawY = event.getRawY();

    // a missing second pointer counts as lying at 0,0
    float offsetX = event.getX() - event.getRawX();
    float rawPointerX = 0.0F;
    if (1 < event.getPointerCount()) {
      // Subtracting the view-to-screen offset of pointer 0 turns pointer 1's view coordinate into
      // a screen coordinate.
      rawPointerX = event.getX(1) - offsetX;
    }
    float offsetY = event.getY() - event.getRawY();
    float rawPointerY = 0.0F;
    if (1 < event.getPointerCount()) {
      rawPointerY = event.getY(1) - offsetY;
    }

    boolean edgePointer1 = rawX < edgeSlop
        || rawY < edgeSlop || rawX > maxBoundX
        || rawY > maxBoundY;
    // The return expression simplifies to edgePointer1 || edgePointer2. With a single pointer, the
    // zero coordinates lie below a positive edgeSlop, so the result is true.
    boolean edgePointer2 = rawPointerX < edgeSlop
        || rawPointerY < edgeSlop || rawPointerX > maxBoundX
        || rawPointerY > maxBoundY;

    // pass true if any condition was true
    return edgePointer1 && edgePointer2 || edgePointer1
        || edgePointer2;
  }
}
