package nicky.hairstyle.ideas;

import android.os.Build;

/**
 * What the device lets the app do.
 */
public final class DeviceCapabilities {

    private DeviceCapabilities() {
    }

    /**
     * Amazon's Fire devices don't let apps set the wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
