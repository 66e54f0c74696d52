/*
 * Wraps a sparse array of hash maps so it can travel in a Parcel: writeToParcel writes the array,
 * the Parcel constructor reads it back, and CREATOR links the two for the Android framework.
 */
package ly.img.android.pesdk.linker;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.HashMap;

public class UIDataMap<Data> implements Parcelable
{
    /**
     * Keyed by int; each value maps a Data key to any object.
     */
    public SparseArray<HashMap<Data, Object>> types = new SparseArray<HashMap<Data, Object>>();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSparseArray(types);
    }

    public static final Parcelable.Creator<UIDataMap> CREATOR = new Parcelable.Creator<UIDataMap>()
    {
        @Override
        public UIDataMap createFromParcel(Parcel in)
        {
            return new UIDataMap(in);
        }

        @Override
        public UIDataMap[] newArray(int size)
        {
            return new UIDataMap[size];
        }
    };

    public UIDataMap(Parcel in)
    {
        // Reads with HashMap's class loader so the stored maps can be rebuilt, replacing the empty
        // array set at the field.
        types = in.readSparseArray(HashMap.class.getClassLoader());
    }

    public UIDataMap()
    {
    }
}
