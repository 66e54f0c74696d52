// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArraySet;

/** Follows the device's orientation and tells its listeners when the screen orientation changes. */
public class OrientationSensor extends OrientationEventListener {
    public static OrientationSensor instance;
    /** The current screen orientation. */
    public static ScreenOrientation screenOrientation = ScreenOrientation.PORTRAIT;

    private final CopyOnWriteArraySet<OrientationListener> listeners = new CopyOnWriteArraySet<>();
    private boolean enabled = false;

    public enum ScreenOrientation {
        PORTRAIT(0),
        LANDSCAPE(90),
        REVERSED_PORTRAIT(180),
        REVERSED_LANDSCAPE(270);

        private final int rotation;

        ScreenOrientation(int rotation) {
            this.rotation = rotation;
        }

        /** The rotation of this orientation in degrees. */
        public int getRotation() {
            return rotation;
        }

        static ScreenOrientation fromDegrees(int degrees) {
            int normalized = ((degrees + 45) / 90 * 90) % 360;
            switch (normalized) {
                case 90:
                    return REVERSED_LANDSCAPE;
                case 180:
                    return REVERSED_PORTRAIT;
                case 270:
                    return LANDSCAPE;
                default:
                    return PORTRAIT;
            }
        }
    }

    public interface OrientationListener {
        void onOrientationChange(@NonNull ScreenOrientation screenOrientation);
    }

    public OrientationSensor(Context context, int rate) {
        super(context, rate == 2 ? SensorManager.SENSOR_DELAY_UI : SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static OrientationSensor getInstance() {
        if (instance == null) instance = new OrientationSensor(ly.img.android.Sdk.getContext(), 2);
        return instance;
    }

    public void addListener(OrientationListener listener) {
        listeners.add(listener);
        if (!enabled && canDetectOrientation()) {
            enabled = true;
            enable();
        }
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) disable();
    }

    @Override
    public void disable() {
        enabled = false;
        super.disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;
        ScreenOrientation newOrientation = ScreenOrientation.fromDegrees(orientation);
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            for (OrientationListener listener : listeners) listener.onOrientationChange(newOrientation);
        }
    }
}
