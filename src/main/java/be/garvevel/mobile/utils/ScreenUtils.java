/*
 * Reads the resources' display metrics into a ScreenSize. The values follow the current
 * configuration, so width and height swap with orientation.
 */
package be.garvevel.mobile.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements for sizing dialogs and popups.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The size of the display the context shows on, in pixels.
     */
    public static ScreenSize getScreenSizeInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }
}
