// Test class-path shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36
// type in its signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager fails to load
// under SDK 35 without it. Robolectric falls back to the test class path for missing classes.
package android.app.wallpaper;

public final class WallpaperDescription {
}
