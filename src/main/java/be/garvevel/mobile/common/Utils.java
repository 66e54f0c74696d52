/*
 * Two stateless static helpers that read the display metrics and the connectivity service from the
 * given Context.
 */
package be.garvevel.mobile.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * Device helpers for the request headers and the start-up connection check.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The display resolution as "widthxheight" in pixels, as sent in the User-Agent header.
     */
    public static String getResolutionstring(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 by 1920 pixel display gives "1080x1920"; the two values follow the current
        // orientation.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean checkConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
