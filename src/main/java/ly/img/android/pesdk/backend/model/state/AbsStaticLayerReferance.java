/*
 * Settings that keep only a reference to another settings class, taken from the instance passed to
 * the constructor, and carry it through a Parcel after the superclass data. It reports no tool id,
 * is not a singleton and reports no non-default values.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

@SuppressWarnings("unused")
public class AbsStaticLayerReferance extends AbsLayerSettings {

    /**
     * Taken from settings.getClass() at construction, or read back from a Parcel.
     */
    public Class<? extends Settings> classRef;

    public AbsStaticLayerReferance(Settings settings) {
        classRef = settings.getClass();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; the Parcel constructor reads them in the same
        // order.
        dest.writeSerializable(classRef);
    }

    public AbsStaticLayerReferance(Parcel in) {
        super(in);
        // An unchecked cast of whatever Serializable the Parcel holds at this position.
        classRef = (Class<? extends Settings>) in.readSerializable();
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<AbsStaticLayerReferance> CREATOR = new Parcelable.Creator<AbsStaticLayerReferance>() {
        @Override
        public AbsStaticLayerReferance createFromParcel(Parcel in) {
            return new AbsStaticLayerReferance(in);
        }

        @Override
        public AbsStaticLayerReferance[] newArray(int size) {
            return new AbsStaticLayerReferance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    /**
     * Always false, whatever class is referenced.
     */
    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @NonNull
    @Override
    public LayerI createLayer() {
        return null;
    }

    @Override
    public float getScaleDownFactor() {
        return 1;
    }
}
