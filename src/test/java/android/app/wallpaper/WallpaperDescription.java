// Test-only stand-in for an API 36 class. Robolectric 4.18.1's WallpaperManager shadow names it in
// methods that run on API 36 only, yet SDK 35's android-all lacks it, so without this empty class
// WallpaperManager fails to load under SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
