/*
 * Static access to the app context and helpers built on it. getContext throws until appContext is
 * set, while getResources logs and falls back to the system resources. trackExport increases a
 * persisted edit count and starts a LicenseManager.TrackingTask, unless the product's license
 * carries NO_EXPORT_TRACKING.
 */
package ly.img.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

@SuppressWarnings({"ResultOfMethodCallIgnored", "UnusedReturnValue"})
public class Sdk {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean initialized;

    public static String versionString;
    public static final Paint scratchPaint = new Paint();
    public static final Canvas scratchCanvas = new Canvas();

    /**
     * @return whether the watermark should be visible
     */
    public static boolean hasWatermark(Product product) {
        License license = LicenseManager.getInstance().getLicense(product);
        return license.hasWatermark;
    }

    public static void trackExport(Product product) {
        License license = LicenseManager.getInstance().getLicense(product);

        // Returns before counting when the license is null or carries the tracking opt-out.
        if (license == null || license.hasFeature(Feature.NO_EXPORT_TRACKING))
            return;

        String[] domains = license.domains;
        String apiToken = license.apiToken;

        // Any failure here, such as an unset context, is swallowed, so the export goes on
        // untracked.
        try {
            SharedPreferences sharedPreferences = Sdk.getSharedPreferences2(LicenseManager.AUTHORIZATION_PREFS, 0);
            int count = sharedPreferences.getInt("edit_count", 0);

            // A negative stored count restarts at 1, so 4 becomes 5 and -2 becomes 1. The new
            // count is saved before the task starts, and the task resets it to 0 after a
            // successful report.
            if (count >= 0) {
                count++;
            } else {
                count = 1;
            }
            sharedPreferences.edit().putInt("edit_count", count).apply();

            LicenseManager.TrackingTask task = new LicenseManager.TrackingTask(domains, apiToken, count);
            task.start();
        } catch (Exception ignored) {
            // pass
        }
    }

    /**
     * Shortcut for <code>Sdk.getContext().getSharedPreferences(...);</code>
     */
    public static SharedPreferences getSharedPreferences2(String pref, int modus) {
        Context context = getContext();
        return context.getSharedPreferences(pref, modus);
    }

    /**
     * @return the static {@link Context}; throws if it was never set
     */
    @NonNull
    public static Context getContext() {
        if (appContext == null) {
            throw new RuntimeException("Please Call PESDK.init() in Application onCreate");
        } else {
            return appContext;
        }
    }


    /**
     * @return the resources of the static context, or the system resources if no context is set
     */
    @NonNull
    public static Resources getResources() {
        if (appContext != null) {
            return appContext.getResources();
        } else {
            Log.e("EditorSdk", "Please Call IMGLY.init() in Application onCreate");
            return Resources.getSystem();
        }
    }

    public static String getPackageName2() {
        return getContext().getPackageName();
    }

    // Splits on dots, removes every & and ? from each part, and joins the parts again with dots,
    // so "9.1&.1?" becomes "9.1.1". Trailing empty parts are dropped by split. A null
    // versionString is first set to empty, which gives an empty result.
    public static String getSanitizedVersion() {
        if(versionString == null){
            versionString = "";
        }
        String version = "";
        int i = 0;
        for (String part : versionString.split("[.]")) {
            version += (i++ == 0 ? "" : ".") + part.replace("&", "").replace("?", "");
        }
        return version;
    }

}
