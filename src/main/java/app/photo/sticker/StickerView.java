/*
 * Shows one bitmap as an editable sticker that a Matrix places on screen, with four corner
 * handles: delete at top-right, resize-and-rotate at bottom-right, flip at bottom-left and
 * bring-to-top at top-left. setBitmap loads the bitmap and icons, sets the scale limits and
 * centres the sticker. onDraw maps the bitmap corners through the matrix, draws the border and
 * icons, and moves the handle rects onto those corners. onTouchEvent hit-tests the rects as onDraw
 * last placed them and turns drags, handle drags and pinches into post calls on the same matrix.
 * StickerListener reports taps, deletes and edit changes to the host.
 */
package app.photo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

public class StickerView extends AppCompatImageView
{

    /**
     * Null until setBitmap or setSameBitmap runs; onDraw draws nothing while it is null.
     */
    public Bitmap mainBitmap;
    /**
     * Scale limits are relative to the bitmap's own size. setBitmap replaces these defaults, and
     * the zoom and rotate gestures refuse only a step that would move further past them.
     */
    public float maxScale = 1.2f;
    public float minScale = 0.5f;

    public Paint bitmapPaint;
    public boolean flipped;
    public Matrix matrix;
    /**
     * Angle in degrees from the bitmap's on-screen top-left corner to the finger, as read at the
     * last rotate step.
     */
    public float lastAngle;
    /**
     * Half the unscaled bitmap's diagonal. The rotate gesture divides the finger's distance from
     * midPoint by it to estimate the current scale.
     */
    public double halfDiagonal;
    /**
     * Finger distance from midPoint at the previous rotate step, used as the denominator of the
     * next step's scale.
     */
    public float initialDistance;
    public boolean rotating;
    /**
     * Pivot for rotating and scaling, set by updateMidPoint when a resize drag or a pinch starts.
     */
    public PointF midPoint;

    /**
     * Unscaled bitmap width, which the pinch gesture uses to turn the on-screen handle distance
     * into a scale.
     */
    public float bitmapWidth = 0;

    public boolean moving;
    public float lastX;
    public float lastY;

    public boolean zooming;
    /**
     * Two-finger spacing at the previous pinch step; each step is measured against it.
     */
    public float lastSpacing;

    //delete
    public Bitmap deleteIcon;
    /**
     * Each onDraw rewrites the handle rects and onTouchEvent hit-tests them, so touches use the
     * positions from the last draw.
     */
    public Rect deleteRect;
    public int deleteIconWidth;
    public int deleteIconHeight;


    //resize
    public Bitmap resizeIcon;
    public Rect resizeRect;
    public int resizeIconWidth;
    public int resizeIconHeight;


    //flip
    public Rect flipRect;
    public Bitmap flipIcon;
    public int flipIconWidth;
    public int flipIconHeight;

    //top
    public boolean inEdit = true;
    public Rect topRect;
    public Bitmap topIcon;
    public int topIconWidth;
    public int topIconHeight;
    public DisplayMetrics metrics;
    public int screenWidth;
    public int screenHeight;

    public Paint borderPaint;

    /**
     * Touch callbacks check it for null, but setInEdit calls it without that check.
     */
    public StickerListener operationListener;
    /**
     * Time in ms of the tap that opened the current double-tap window.
     */
    public long lastClickTime;

    /**
     * Returns the bitmap paint object itself, so changes made to it show on the next draw.
     */
    public Paint getAlphaPaint()
    {
        return bitmapPaint;
    }

    /**
     * Passes null attributes, so this view is built only from code. The screen size is read once
     * here; setBitmap later uses it to centre the sticker and to derive the scale limits.
     */
    public StickerView(Context context)
    {
        super(context, null);
        bitmapPaint = new Paint();
        flipped = false;
        matrix = new Matrix();
        midPoint = new PointF();
        deleteRect = new Rect();
        resizeRect = new Rect();
        flipRect = new Rect();
        topRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.yellow_50));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);

        metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Distance from the first pointer to midPoint. While midPoint stays fixed during a drag, the
     * ratio of two readings gives a scale step.
     */
    public final float midDistance(MotionEvent event)
    {
        return (float) Math.hypot(event.getX(0) - midPoint.x, event.getY(0) - midPoint.y);
    }


    /**
     * Tests only the first pointer, and a touch on any of the four edges counts as inside.
     */
    public final boolean isInsideRect(MotionEvent event, Rect rect)
    {
        if (event.getX(0) < rect.left)
            return false;
        if (event.getX(0) > rect.right)
            return false;

        if (event.getY(0) < rect.top)
            return false;
        if (event.getY(0) > rect.bottom)
            return false;

        return true;
    }

    /**
     * Same test as isInsideRect, but resizeRect is grown by 20 px on every side. A handle spanning
     * x 100 to 140 therefore accepts touches from 80 to 160.
     */
    public final boolean isInsideResizeArea(MotionEvent e)
    {
        int paddingOfRects = 20;
        int top = resizeRect.top - paddingOfRects;
        int right = resizeRect.right + paddingOfRects;
        int bottom = resizeRect.bottom + paddingOfRects;
        int left = resizeRect.left - paddingOfRects;

        if (e.getX(0) < left)
            return false;
        if (e.getX(0) > right)
            return false;

        if (e.getY(0) < top)
            return false;
        if (e.getY(0) > bottom)
            return false;

        return true;
    }


    /**
     * Puts midPoint halfway between the first pointer and the bitmap's on-screen top-left corner.
     * That corner is the matrix's translation part, because mapping (0, 0) leaves only entries 2
     * and 5.
     */
    public final void updateMidPoint(MotionEvent event)
    {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float xLeftTop = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float yLeftTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        midPoint.set((xLeftTop + event.getX(0)) / 2, (yLeftTop + event.getY(0)) / 2);
    }


    /**
     * Returns the angle in degrees, from -180 to 180 as atan2 gives it, of the line from the
     * bitmap's on-screen top-left corner to the first pointer.
     */
    public final float getRotationAngle(MotionEvent event)
    {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float xLeftTop = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float yLeftTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        double dx = (event.getX(0) - xLeftTop);
        double dy = (event.getY(0) - yLeftTop);
        double radians = Math.atan2(dy, dx);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Returns 0 unless exactly two pointers are down; the pinch code treats that the same as a
     * spacing under 20 px.
     */
    public final float getFingerSpacing(MotionEvent event)
    {
        if (event.getPointerCount() != 2)
            return 0;
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x + y * y));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (mainBitmap != null)
        {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            // Each bitmap corner (x, y) maps to (v0*x + v1*y + v2, v3*x + v4*y + v5). With only a
            // translation of (100, 50) and a 200 px wide bitmap, the top-right corner lands at
            // (300, 50).
            float xLeftTop = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
            float yLeftTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

            float xRightTop = matrixValues[0] * mainBitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
            float yRightTop = matrixValues[3] * mainBitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];


            float xLeftBottom = matrixValues[0] * 0 + matrixValues[1] * mainBitmap.getHeight() + matrixValues[2];
            float yLeftBottom = matrixValues[3] * 0 + matrixValues[4] * mainBitmap.getHeight() + matrixValues[5];

            float xRightBottom = matrixValues[0] * mainBitmap.getWidth() + matrixValues[1] * mainBitmap.getHeight() + matrixValues[2];
            float yRightBottom = matrixValues[3] * mainBitmap.getWidth() + matrixValues[4] * mainBitmap.getHeight() + matrixValues[5];

            canvas.save();
            canvas.drawBitmap(mainBitmap, matrix, bitmapPaint);

            // Each handle rect is centred on one mapped corner. Icon sizes are halved by integer
            // division, so a 43 px wide icon reaches 21 px to each side.
            deleteRect.left = (int) (xRightTop - deleteIconWidth / 2);
            deleteRect.right = (int) (xRightTop + deleteIconWidth / 2);
            deleteRect.top = (int) (yRightTop - deleteIconHeight / 2);
            deleteRect.bottom = (int) (yRightTop + deleteIconHeight / 2);

            resizeRect.left = (int) (xRightBottom - resizeIconWidth / 2);
            resizeRect.right = (int) (xRightBottom + resizeIconWidth / 2);
            resizeRect.top = (int) (yRightBottom - resizeIconHeight / 2);
            resizeRect.bottom = (int) (yRightBottom + resizeIconHeight / 2);

            topRect.left = (int) (xLeftTop - flipIconWidth / 2);
            topRect.right = (int) (xLeftTop + flipIconWidth / 2);
            topRect.top = (int) (yLeftTop - flipIconHeight / 2);
            topRect.bottom = (int) (yLeftTop + flipIconHeight / 2);

            flipRect.left = (int) (xLeftBottom - topIconWidth / 2);
            flipRect.right = (int) (xLeftBottom + topIconWidth / 2);
            flipRect.top = (int) (yLeftBottom - topIconHeight / 2);
            flipRect.bottom = (int) (yLeftBottom + topIconHeight / 2);

            // The border and icons are drawn only in edit mode. The handle rects above are updated
            // either way, and onTouchEvent tests them only in edit mode.
            if (inEdit)
            {
                canvas.drawLine(xLeftTop, yLeftTop, xRightTop, yRightTop, borderPaint);
                canvas.drawLine(xRightTop, yRightTop, xRightBottom, yRightBottom, borderPaint);
                canvas.drawLine(xLeftBottom, yLeftBottom, xRightBottom, yRightBottom, borderPaint);
                canvas.drawLine(xLeftBottom, yLeftBottom, xLeftTop, yLeftTop, borderPaint);

                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(resizeIcon, null, resizeRect, null);
                canvas.drawBitmap(flipIcon, null, flipRect, null);
                canvas.drawBitmap(topIcon, null, topRect, null);
            }

            canvas.restore();
        }
    }

    /**
     * A down is tested in this order: delete, resize area, flip, top (in edit mode only), then the
     * bitmap body.
     * Returning false for a down outside the bitmap means this view receives no further events of
     * that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Stays true for every event except a down outside the sticker. It decides both the return
        // value and whether onTouchEnd is called.
        boolean handled = true;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // The delete handle only notifies the listener; removing the view is left to the
                // listener.
                if (inEdit && isInsideRect(event, deleteRect))
                {
                    if (operationListener != null)
                    {
                        operationListener.onDeleteClick();
                    }
                }
                else if (inEdit && isInsideResizeArea(event))
                {
                    rotating = true;
                    lastAngle = getRotationAngle(event);
                    // updateMidPoint has to run before midDistance, which measures from the pivot
                    // that updateMidPoint sets.
                    updateMidPoint(event);
                    initialDistance = midDistance(event);
                }
                else if (inEdit && isInsideRect(event, flipRect))
                {
                    // The centre is the midpoint of the mapped top-left to bottom-right diagonal.
                    // Scaling x by -1 about it mirrors the sticker horizontally on screen: with
                    // centre x 200, a point at 150 moves to 250.
                    PointF centre = new PointF();
                    float[] matrixValues = new float[9];
                    matrix.getValues(matrixValues);
                    float xLeftTop = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
                    float yLeftTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

                    float xRightBottom = matrixValues[0] * mainBitmap.getWidth() + matrixValues[1] * mainBitmap.getHeight() + matrixValues[2];
                    float yRightBottom = matrixValues[3] * mainBitmap.getWidth() + matrixValues[4] * mainBitmap.getHeight() + matrixValues[5];

                    centre.set((xLeftTop + xRightBottom) / 2, (yLeftTop + yRightBottom) / 2);

                    matrix.postScale(-1, 1, centre.x, centre.y);
                    flipped = !flipped;
                    invalidate();
                }
                else if (inEdit && isInsideRect(event, topRect))
                {
                    // Raises this view above its siblings before the listener is told.
                    bringToFront();
                    if (operationListener != null)
                    {
                        operationListener.onTopClick(this);
                    }
                }
                else
                {
                    // The touch point is inside the transformed bitmap when the four triangles it
                    // forms with the corners (areas by Heron's formula) add up to the bitmap's area.
                    float[] matrixValues = new float[9];
                    matrix.getValues(matrixValues);
                    float xLeftTop = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
                    float yLeftTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

                    float xRightTop = matrixValues[0] * mainBitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
                    float yRightTop = matrixValues[3] * mainBitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

                    float xLeftBottom = matrixValues[0] * 0 + matrixValues[1] * mainBitmap.getHeight() + matrixValues[2];
                    float yLeftBottom = matrixValues[3] * 0 + matrixValues[4] * mainBitmap.getHeight() + matrixValues[5];

                    float xRightBottom = matrixValues[0] * mainBitmap.getWidth() + matrixValues[1] * mainBitmap.getHeight() + matrixValues[2];
                    float yRightBottom = matrixValues[3] * mainBitmap.getWidth() + matrixValues[4] * mainBitmap.getHeight() + matrixValues[5];


                    float[] xpoints = {xLeftTop, xRightTop, xRightBottom, xLeftBottom};
                    float[] ypoints = {yLeftTop, yRightTop, yRightBottom, yLeftBottom};


                    float x = event.getX(0);
                    float y = event.getY(0);

                    // Edge lengths of the quad (top, right, bottom, left), then the distance from
                    // the touch point to each corner.
                    double aa = Math.hypot(xpoints[0] - xpoints[1], ypoints[0] - ypoints[1]);
                    double bb = Math.hypot(xpoints[1] - xpoints[2], ypoints[1] - ypoints[2]);
                    double cc = Math.hypot(xpoints[3] - xpoints[2], ypoints[3] - ypoints[2]);
                    double dd = Math.hypot(xpoints[0] - xpoints[3], ypoints[0] - ypoints[3]);

                    double ap = Math.hypot(x - xpoints[0], y - ypoints[0]);
                    double bp = Math.hypot(x - xpoints[1], y - ypoints[1]);
                    double cp = Math.hypot(x - xpoints[2], y - ypoints[2]);
                    double dp = Math.hypot(x - xpoints[3], y - ypoints[3]);

                    double abpHalf = (aa + ap + bp) / 2;
                    double bcpHalf = (bb + bp + cp) / 2;
                    double cdpHalf = (cc + cp + dp) / 2;
                    double dapHalf = (dd + dp + ap) / 2;

                    double abpArea = Math.sqrt(abpHalf * (abpHalf - aa) * (abpHalf - ap) * (abpHalf - bp));
                    double bcpArea = Math.sqrt(bcpHalf * (bcpHalf - bb) * (bcpHalf - bp) * (bcpHalf - cp));
                    double cdpArea = Math.sqrt(cdpHalf * (cdpHalf - cc) * (cdpHalf - cp) * (cdpHalf - dp));
                    double dapArea = Math.sqrt(dapHalf * (dapHalf - dd) * (dapHalf - dp) * (dapHalf - ap));

                    // aa times bb is the top edge times the right edge, which is the rectangle's
                    // area. Every postScale here is uniform or a mirror, so the corners stay
                    // square. A point outside adds extra area to the four triangles, and a 0.5 px²
                    // tolerance separates the two cases.
                    boolean inside = Math.abs(aa * bb - (abpArea + bcpArea + cdpArea + dapArea)) < 0.5;

                    if (inside)
                    {
                        // A down on the body starts a drag from this point.
                        moving = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                        long clickTime = System.currentTimeMillis();
                        long diff = clickTime - lastClickTime;
                        Log.d("StickerView", "" + diff);
                        // A tap within 250 ms of the stored time counts as a second tap and leaves
                        // the stored time unchanged. Taps at 1000, 1200 and 1300 ms give a click
                        // at 1200 and open a new window at 1300.
                        if (diff <= 250)
                        {
                            Log.e("click", "else " + inEdit);
                            if (inEdit)
                            {
                                if (operationListener != null)
                                {
                                    operationListener.onStickerClick(this);
                                    Log.e("click", "clicked");
                                }
                            }
                        }
                        else
                        {
                            lastClickTime = clickTime;
                            Log.e("click", "Not");
                        }
                    }
                    else
                    {
                        // Returning false lets this touch go to the parent or to a view lying
                        // below this one.
                        handled = false;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                float spacing = getFingerSpacing(event);
                // A second finger starts a pinch only when the two fingers are more than 20 px
                // apart. The pivot set here is halfway between the first finger and the bitmap's
                // top-left corner, not between the two fingers.
                if (spacing > 20f)
                {
                    lastSpacing = getFingerSpacing(event);
                    zooming = true;
                    updateMidPoint(event);
                }
                else
                {

                    zooming = false;
                }
                // Any second finger ends a drag or a handle rotation, so only the pinch can act
                // until the next down.
                moving = false;
                rotating = false;
                break;


            case MotionEvent.ACTION_MOVE:
                if (zooming)
                {
                    float scale;

                    float newDistance = getFingerSpacing(event);
                    // newDistance is 0 whenever the pointer count is not two, for example after
                    // one finger of a pinch lifts while zooming is still set. The step then does
                    // nothing.
                    if (newDistance == 0 || newDistance < 20)
                    {
                        scale = 1;
                    }
                    else
                    {
                        float spacingRatio = newDistance / lastSpacing;
                        // Applies only 9% of the spacing change. Going from 200 to 220 px gives a
                        // ratio of 1.1 and scale = 1.009. The next move is measured from this
                        // spacing.
                        scale = 1 + (spacingRatio - 1) * 0.09f;
                        lastSpacing = newDistance;
                    }

                    // Estimates the current scale from the distance between the flip and resize
                    // handles, at any rotation. A 200 px wide bitmap shown at 1.5x puts them 300 px
                    // apart, giving 1.5.
                    float currentScale = ((float) Math.hypot(flipRect.left - resizeRect.left, flipRect.top - resizeRect.top) * scale) / bitmapWidth;

                    // A step is kept when the scale is inside the range, or when the step heads
                    // back toward it: below minScale only growth passes, above maxScale only
                    // shrinking. With minScale 0.5 and currentScale 0.45, a scale of 0.99 becomes
                    // 1 while 1.01 is applied.
                    if ((currentScale > minScale || scale >= 1) && (currentScale < maxScale || scale <= 1))
                    {
                        initialDistance = midDistance(event);
                    }
                    else
                    {
                        scale = 1;
                    }

                    // Scales about the pivot chosen at pointer-down, so the sticker grows away
                    // from that point.
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    invalidate();
                }
                else if (rotating)
                {
                    // Doubles the change in angle as seen from the top-left corner, so a 10 degree
                    // sweep turns the sticker 20 degrees about midPoint.
                    float angleDelta = 2 * (getRotationAngle(event) - lastAngle);
                    matrix.postRotate(angleDelta, midPoint.x, midPoint.y);
                    // Read after postRotate, so the angle is measured from the corner's new
                    // position, and the next step compares against it.
                    lastAngle = getRotationAngle(event);
                    // Ratio of the finger's distance from the pivot now to that at the last step:
                    // moving from 100 px to 110 px away scales by 1.1. The range test uses
                    // distance over halfDiagonal as an estimate of the current scale.
                    float scale = midDistance(event) / initialDistance;
                    if ((midDistance(event) / halfDiagonal > minScale || scale >= 1) && (midDistance(event) / halfDiagonal < maxScale || scale <= 1))
                    {
                        initialDistance = midDistance(event);
                    }
                    else
                    {
                        scale = 1;
                        // A blocked step ends the rotate gesture once the finger has also left the
                        // padded resize handle. Rotating resumes only on a new down there.
                        if (!isInsideResizeArea(event))
                        {
                            rotating = false;
                        }
                    }
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);

                    invalidate();
                }
                else if (moving)
                {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    // Moves by the first pointer's change since the last move, so the sticker
                    // follows the finger instead of jumping to it.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clears every flag, so the next gesture starts idle. Lifting only a second finger
                // (pointer up) does not reach here and leaves zooming set.
                rotating = false;
                moving = false;
                zooming = false;
                break;
        }

        if (handled && operationListener != null)
        {
            operationListener.onTouchEnd(this);
        }

        return handled;
    }


    @Override
    public void setImageResource(int drawableId)
    {

        try
        {
            // Does not call super, so the ImageView's own drawable stays unset and the bitmap
            // appears only through onDraw.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            setBitmap(bitmap);
        }
        catch (OutOfMemoryError e)
        {

            // When memory runs out, the resource is decoded again at 1/8 of each side, which is
            // 1/64 of the pixels, then at 1/16. A third failure is thrown to the caller.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            try
            {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);

                setBitmap(bitmap);
            }
            catch (OutOfMemoryError error)
            {
                options.inSampleSize = 16;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);
                setBitmap(bitmap);
            }
        }

    }


    public void setBitmap(Bitmap bitmap)
    {
        // Resets position, rotation, flip and scale, so a new bitmap starts untransformed.
        matrix.reset();
        mainBitmap = bitmap;

        // For a 300 by 400 bitmap this gives 250.
        halfDiagonal = Math.hypot(mainBitmap.getWidth(), mainBitmap.getHeight()) / 2.0;

        // Limits come from the longer side, compared with the screen width. minScale shrinks that
        // side to one eighth of the screen width and maxScale stretches it to the full width; each
        // becomes 1 when the bitmap is already past that size. On a 1080 px screen, 1080 / 8 is
        // 135, so a 270 px wide bitmap gets minScale 0.5 and maxScale 4.
        if (mainBitmap.getWidth() >= mainBitmap.getHeight())
        {
            if (mainBitmap.getWidth() < screenWidth / 8)
            {
                minScale = 1.0f;
            }
            else
            {
                minScale = screenWidth / 8 * 1.0f / mainBitmap.getWidth();
            }

            if (mainBitmap.getWidth() > screenWidth)
            {
                maxScale = 1.0f;
            }
            else
            {
                maxScale = screenWidth * 1.0f / mainBitmap.getWidth();
            }

        }
        else
        {

            if (mainBitmap.getHeight() < screenWidth / 8)
            {
                minScale = 1.0f;
            }
            else
            {
                minScale = screenWidth / 8 * 1.0f / mainBitmap.getHeight();
            }

            if (mainBitmap.getHeight() > screenWidth)
            {
                maxScale = 1.0f;
            }
            else
            {
                maxScale = screenWidth * 1.0f / mainBitmap.getHeight();
            }

        }

        // The icons are decoded on every call and drawn at 70% of their size, so a 60 px icon
        // makes a 42 px handle.
        topIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top_enable);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_resize);
        deleteIconWidth = (int) (deleteIcon.getWidth() * 0.7f);
        deleteIconHeight = (int) (deleteIcon.getHeight() * 0.7f);
        resizeIconWidth = (int) (resizeIcon.getWidth() * 0.7f);
        resizeIconHeight = (int) (resizeIcon.getHeight() * 0.7f);
        flipIconWidth = (int) (flipIcon.getWidth() * 0.7f);
        flipIconHeight = (int) (flipIcon.getHeight() * 0.7f);

        topIconWidth = (int) (topIcon.getWidth() * 0.7f);
        topIconHeight = (int) (topIcon.getHeight() * 0.7f);


        int bitmapWidth = mainBitmap.getWidth();
        int bitmapHeight = mainBitmap.getHeight();
        // Stored as a float for the pinch gesture's scale estimate.
        this.bitmapWidth = bitmapWidth;

        int halfWidth = bitmapWidth / 2;
        int halfHeight = bitmapHeight / 2;

        matrix.postScale(1f, 1f, halfWidth, halfHeight);
        // Places the bitmap's centre at the screen centre. On a 1080 by 1920 screen, a 270 by 200
        // bitmap moves by (405, 860).
        matrix.postTranslate(screenWidth / 2 - halfWidth, screenHeight / 2 - halfHeight);
        invalidate();
    }

    /**
     * operationListener has to be set before this is called, because it is invoked without a null
     * check. Turning edit mode off hides the border and icons and stops the handles from
     * responding.
     */
    public void setInEdit(boolean inEdit)
    {
        this.inEdit = inEdit;
        operationListener.onInEditChanged(this, bitmapPaint, inEdit);
        invalidate();
    }

    public void setOperationListener(StickerListener operationListener)
    {
        this.operationListener = operationListener;
    }

    /**
     * Swaps the bitmap but keeps the matrix, scale limits, halfDiagonal and bitmapWidth from the
     * previous setBitmap. A bitmap of another size is therefore limited by the old values.
     */
    public void setSameBitmap(Bitmap mainBitmap)
    {
        this.mainBitmap = mainBitmap;
        invalidate();
    }


    /**
     * Callbacks that the host receives for taps, handle presses and edit-mode changes.
     */
    public interface StickerListener
    {

        /**
         * Fires after every event this view handles, not only when a gesture ends.
         */
        void onTouchEnd(StickerView sticker);

        /**
         * Receives the same paint that is used to draw the bitmap.
         */
        void onInEditChanged(StickerView sticker, Paint paint, boolean inEdit);

        void onDeleteClick();

        void onTopClick(StickerView sticker);

        void onStickerClick(StickerView sticker);
    }
}
