package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for ChiralCode's ColorPicker: a hue ring with the current colour filling its middle and
 * its hue marked on the ring. Touching the view picks the fully saturated colour of the hue at the
 * finger's angle and tells onColorSelectedListener.
 */
public class ColorPicker extends View {

    /** Told each colour the user picks; may be null. */
    public OnColorSelectedListener onColorSelectedListener;

    private int color = Color.RED;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        super(context);
        init();
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(4);
    }

    /** Sets the current colour and redraws. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Red, yellow, green, cyan, blue, magenta, red: hue 0..360 clockwise from 3 o'clock.
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
                Color.RED};
        ringPaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float ringWidth = outer / 4;
        float ringRadius = outer - ringWidth / 2;
        ringPaint.setStrokeWidth(ringWidth);
        canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        fillPaint.setColor(color);
        canvas.drawCircle(cx, cy, outer - ringWidth * 1.5f, fillPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                cy + (float) (ringRadius * Math.sin(angle)), ringWidth / 2, markerPaint);
    }

    /** Picks the hue at the finger's angle around the centre, on touch and drag. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
                event.getX() - getWidth() / 2f));
        float hue = (float) ((angle + 360) % 360);
        setColor(Color.HSVToColor(new float[] {hue, 1f, 1f}));
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
        return true;
    }
}
