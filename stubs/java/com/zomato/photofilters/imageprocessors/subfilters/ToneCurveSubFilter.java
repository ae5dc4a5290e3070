package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

/**
 * Stand-in for the photo filter library's tone curve sub-filter: each non-null curve (points x to
 * y, 0..255, x ascending) becomes a 256-entry table, straight lines between the points. The rgb
 * curve is applied to all channels first, then the red, green and blue curves; a null curve leaves
 * its channel(s) as they are.
 */
public class ToneCurveSubFilter extends PixelFilter {
    /** Tables for all channels, red, green and blue; null = leave. */
    public int[] rgb;
    public int[] red;
    public int[] green;
    public int[] blue;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    @Override
    void process(int[] pixels, int width, int height) {
        NativeImageProcessor.applyCurves(pixels, rgb, red, green, blue, width, height);
    }

    /** Piecewise linear table through the points; flat before the first and after the last. */
    static int[] table(Point[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        int[] table = new int[256];
        int next = 0;
        for (int x = 0; x < 256; x++) {
            while (next < points.length && points[next].x < x) {
                next++;
            }
            float y;
            if (next == 0) {
                y = points[0].y;
            } else if (next == points.length) {
                y = points[points.length - 1].y;
            } else {
                Point p0 = points[next - 1];
                Point p1 = points[next];
                // A straight line between neighbours; the library fits a spline through the points
                // instead.
                y = p0.y + (p1.y - p0.y) * (x - p0.x) / (p1.x - p0.x);
            }
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
