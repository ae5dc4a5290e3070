package c.c.a;

/**
 * Stand-in for the colour picker's listener: told the colour the user picked on the wheel.
 */
public interface a {

    /** Called with the picked colour (ARGB). */
    void a(int color);
}
