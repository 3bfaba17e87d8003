// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API-36 type, which SDK 35's
// android-all lacks, so WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * Left empty: only the type's presence matters for class loading.
 */
public final class WallpaperDescription {
}
