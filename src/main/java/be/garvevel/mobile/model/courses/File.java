/*
 * Holds a course file's label, url, file name and icon name as public fields and moves them
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same four-string order,
 * because the parcel holds no field names.
 */
package be.garvevel.mobile.model.courses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a course item: its label, download url, file name and mime icon name.
 */
public class File implements Parcelable {
    public String label;
    public String url;
    public String filename;
    public String icon;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a string written as null comes
     * back as null.
     */
    protected File(Parcel in) {
        label = in.readString();
        url = in.readString();
        filename = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(url);
        dest.writeString(filename);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
