/*
 * Parcelable id/text pair. The parcel constructor reads the int id and then the string, in the
 * order writeToParcel writes them, and CREATOR builds options back from a parcel.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a radio/select/check item field: the id stored in the field's value and its text.
 */
public class ItemFieldOption implements Parcelable {
    /**
     * A primitive int, so an option whose id was never set has id 0.
     */
    private int id;
    private String value;

    public ItemFieldOption() {
    }

    protected ItemFieldOption(Parcel in) {
        id = in.readInt();
        value = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor: id first, then value.
        dest.writeInt(id);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemFieldOption> CREATOR = new Creator<ItemFieldOption>() {
        @Override
        public ItemFieldOption createFromParcel(Parcel in) {
            return new ItemFieldOption(in);
        }

        @Override
        public ItemFieldOption[] newArray(int size) {
            return new ItemFieldOption[size];
        }
    };
}
