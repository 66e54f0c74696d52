/*
 * Parcelable wrapper around a single directory path string that is fixed at construction. The path
 * is the only field written to and read from the Parcel, and CREATOR rebuilds instances through
 * the Parcel constructor.
 */
package ly.img.android.pesdk.backend.model.constant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a directory path.
 */
public class Directory$EnvironmentDir implements Parcelable {
    /**
     * New Instances for this object by a {@link android.os.Parcel}.
     */
    public static final Creator<Directory$EnvironmentDir> CREATOR = new Creator<Directory$EnvironmentDir>() {
        @Override
        public Directory$EnvironmentDir createFromParcel(Parcel in) {
            return new Directory$EnvironmentDir(in);
        }

        @Override
        public Directory$EnvironmentDir[] newArray(int size) {
            return new Directory$EnvironmentDir[size];
        }
    };
    public final String dir;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dir);
    }

    public Directory$EnvironmentDir(String dir) {
        this.dir = dir;
    }

    public Directory$EnvironmentDir(Parcel in) {
        // Reads the single string written by writeToParcel, and a null dir comes back as null
        // because writeString and readString both carry null.
        this.dir = in.readString();
    }
}
