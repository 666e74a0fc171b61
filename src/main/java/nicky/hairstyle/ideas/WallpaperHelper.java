package nicky.hairstyle.ideas;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The platform's ways of setting a wallpaper besides the "set as" chooser.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * Asked below API 9 only: the "set as" chooser sets wallpapers from API 9 (Gingerbread) on.
     */
    public static boolean isChooserSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether the system wallpaper picker is the fallback when no app takes the chooser. It is
     * below API 24; from API 24, where WallpaperManager sets home and lock screen alike, the
     * photo is set directly instead.
     */
    public static boolean hasFallback() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * Opens the system wallpaper picker.
     */
    public static void openFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
