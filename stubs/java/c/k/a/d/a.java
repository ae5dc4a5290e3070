package c.k.a.d;

/**
 * Stand-in for the photo filter library's curve point: input x maps to output y (both 0..255).
 */
public class a {
    public float x;
    public float y;

    public a(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
