package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this class of a later Android than
 * the SDK 35 jar the tests run on; without it WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
}
