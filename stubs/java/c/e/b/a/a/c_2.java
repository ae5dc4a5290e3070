package c.e.b.a.a;

/**
 * Stand-in for Google Mobile Ads' ad listener: a plain class with empty callbacks. The ad
 * stand-ins never load an ad, so nothing calls these on its own; the app subclasses them.
 */
public class c_2 {

    /** Called when an ad is closed. */
    public void a() {
    }

    /** Called when an ad has loaded. */
    public void d() {
    }
}
