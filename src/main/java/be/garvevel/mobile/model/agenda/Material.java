/*
 * Holds one lesson material as plain public fields and moves it between Android components through
 * a Parcel. writeToParcel and the Parcel constructor must keep the same field order, because the
 * parcel carries no field names. CREATOR is what Android uses to rebuild an instance from a
 * parcel.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lesson material linked to an agenda item: a document (filename set), a weblink or another course
 * item; classID is the class it belongs to, or null for all classes of the lesson.
 */
public class Material implements Parcelable {
    public String link;
    public String title;
    public String icon;
    public String type;
    public String filename;
    public Long classID;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getFilename() {
        return filename;
    }

    public Long getClassID() {
        return classID;
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them; moving one line would
     * shift every later field into the wrong slot.
     */
    protected Material(Parcel in) {
        link = in.readString();
        title = in.readString();
        icon = in.readString();
        type = in.readString();
        filename = in.readString();
        // A presence byte comes before the long: 0 means classID was null and no long follows, so
        // a null survives the round trip.
        classID = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeString(filename);
        if (classID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(classID);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
