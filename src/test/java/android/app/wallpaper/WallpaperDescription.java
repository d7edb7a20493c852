package android.app.wallpaper;

/**
 * Test-only placeholder for a class that Android added in SDK 36 and that the SDK 35 runtime lacks.
 * Robolectric 4.18.1's shadow of WallpaperManager declares methods taking and returning it; when
 * WallpaperManager is first initialized, Robolectric lists those methods (getDeclaredMethods),
 * which needs every type they name, so without this class any use of WallpaperManager on SDK 35
 * ends in NoClassDefFoundError. Nothing calls into it.
 */
public final class WallpaperDescription {
}
