/*
 * Holds the version name. On init it creates the shared OrientationSensor with the context from
 * Sdk, but only if no sensor exists yet.
 */
package ly.img.android;

import android.content.Context;

import androidx.annotation.Keep;

import ly.img.android.pesdk.utils.OrientationSensor;

@Keep
class PESDKInit {
    @Keep
    public static final String VERSION_NAME = "9.1.1";

    public PESDKInit() {
    }

    @Keep
    @SuppressWarnings("WeakerAccess")
    private static void init() {
        Context context = Sdk.getContext();

        if (OrientationSensor.instance == null) {
            OrientationSensor.instance = new OrientationSensor(context, 2);
        }
    }
}
