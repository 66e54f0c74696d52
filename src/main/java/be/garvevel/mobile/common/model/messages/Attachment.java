/*
 * Message attachment model with a numeric id, built empty, from a MessageAttachment, or from a
 * Parcel. The first two constructors stamp mTime with the current epoch milliseconds. Restoring
 * from a Parcel keeps the value that was written. The Parcel constructor must mirror writeToParcel
 * field by field.
 */
package be.garvevel.mobile.common.model.messages;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.common.model.lvs.MessageAttachment;

public class Attachment implements Parcelable {

    public Long fileID;
    public String name;
    public String downloadurl;
    public String mimeType;
    public String iconMap;
    public boolean downloadable;
    public long mTime;

    public String getIconMap() { return iconMap; }
    public Long getId() { return fileID; }
    public String getMimeType() { return mimeType; }
    public String getName() { return name; }
    public String getUrl() { return downloadurl; }
    public long getmTime() { return mTime; }
    public boolean isDownloadable() { return downloadable; }

    public Attachment() {
        mTime = System.currentTimeMillis();
    }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte comes before the nullable fileID: 0 means null, 1 means a long follows,
        // because writeLong cannot carry null.
        if (fileID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(fileID);
        }
        dest.writeString(name);
        dest.writeString(downloadurl);
        dest.writeString(mimeType);
        dest.writeString(iconMap);
        // The boolean is stored as byte 1 or 0 and read back as non-zero.
        dest.writeByte((byte) (downloadable ? 1 : 0));
        dest.writeLong(mTime);
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>()
    {
        public Attachment createFromParcel(Parcel in) { return new Attachment(in); }
        public Attachment[] newArray(int size) { return new Attachment[size]; }
    };

    public Attachment(MessageAttachment attachment) {
        // Long.parseLong throws NumberFormatException on null or non-numeric ids; for example,
        // "42" becomes 42L.
        this.fileID = Long.parseLong(attachment.getFileID());
        this.name = attachment.getName();
        this.downloadurl = attachment.getUrl();
        this.mimeType = attachment.getMimeType();
        this.iconMap = attachment.getIconMap();
        // Attachments converted this way are always marked downloadable.
        this.downloadable = true;
        this.mTime = System.currentTimeMillis();
    }

    @SuppressLint("ParcelClassLoader")
    public Attachment(Parcel parcel) {
        // Reads the marker byte first, then the long only when the marker is non-zero, keeping
        // each later read aligned with writeToParcel.
        fileID = (parcel.readByte() == 0) ? null : parcel.readLong();
        name = parcel.readString();
        downloadurl = parcel.readString();
        mimeType = parcel.readString();
        iconMap = parcel.readString();
        downloadable = parcel.readByte() != 0;
        mTime = parcel.readLong();
    }
}
