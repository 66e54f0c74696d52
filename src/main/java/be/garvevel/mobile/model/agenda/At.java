/*
 * A Parcelable value with getters only. writeToParcel and the Parcel constructor must handle id,
 * description and type in the same order; toString returns the description, so an ArrayAdapter
 * shows it as the row text.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Assignment type ("at") a teacher can pick for a new assignment: its id, description and kind.
 * Parcelable, as the assignment dialog receives the list in its arguments.
 */
public class At implements Parcelable {
    private Long id;
    private String description;
    private AssignmentType type;

    public At() {
    }

    protected At(Parcel in) {
        // readValue with Long's class loader restores the boxed Long that writeValue wrote, null
        // included.
        id = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
        String typeName = in.readString();
        // A null name comes back as a null type; a name with no matching constant makes valueOf
        // throw IllegalArgumentException.
        type = typeName == null ? null : AssignmentType.valueOf(typeName);
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public AssignmentType getType() {
        return type;
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(description);
        dest.writeString(type == null ? null : type.name());
    }

    public static final Creator<At> CREATOR = new Creator<At>() {
        @Override
        public At createFromParcel(Parcel in) {
            return new At(in);
        }

        @Override
        public At[] newArray(int size) {
            return new At[size];
        }
    };
}
