/*
 * Parcelable holder of an id, a description and a colour; writeToParcel and the Parcel constructor
 * handle the three fields in the same order, which they must keep. The only declared constructor
 * takes a Parcel, for CREATOR to call.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day off for one class (id is the class id) or for everyone (id "global"), with its description
 * and colours.
 */
public class FreeDay implements Parcelable {
    private String id;
    private String description;
    public Color color;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public Color getColor() {
        return color;
    }

    protected FreeDay(Parcel in) {
        id = in.readString();
        description = in.readString();
        // writeValue and readValue work only if Color is a type Parcel can marshal, such as
        // Parcelable or Serializable; otherwise writeValue throws.
        color = (Color) in.readValue(Color.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeValue(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FreeDay> CREATOR = new Creator<FreeDay>() {
        @Override
        public FreeDay createFromParcel(Parcel in) {
            return new FreeDay(in);
        }

        @Override
        public FreeDay[] newArray(int size) {
            return new FreeDay[size];
        }
    };
}
