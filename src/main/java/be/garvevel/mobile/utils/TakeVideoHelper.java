/*
 * Launches the system video capture activity for a result under request code 3.
 */
package be.garvevel.mobile.utils;

import android.app.Activity;
import android.content.Intent;

public class TakeVideoHelper {
    public static void dispatchTakeVideoIntent(Activity activity) {
        activity.startActivityForResult(new Intent("android.media.action.VIDEO_CAPTURE"), 3);
    }
}
