/*
 * Describes a file attached to a conversation item or ticket comment: its id, file name, size and
 * creation date as received. It carries these across a Parcel. Only the Parcel constructor creates
 * instances, and no setters exist, so the fields are fixed once read.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {

    private String id;
    private String fileName;
    /**
     * Stored and parcelled as an int. This class sets no unit for it.
     */
    private int fileSize;
    private String dateCreated;

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    private Attachment(Parcel in) {
        id = in.readString();
        fileName = in.readString();
        fileSize = in.readInt();
        dateCreated = in.readString();
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeString(dateCreated);
    }
}
