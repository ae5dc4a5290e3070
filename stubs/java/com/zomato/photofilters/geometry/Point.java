package com.zomato.photofilters.geometry;

/**
 * Stand-in for the photo filter library's curve point: input x maps to output y (both 0..255).
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
