package android.app.wallpaper;

/**
 * Host shim for the tests: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager could not load at all. Never used.
 */
public final class WallpaperDescription {
}
