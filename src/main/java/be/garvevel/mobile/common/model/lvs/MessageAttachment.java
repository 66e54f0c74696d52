/*
 * Holds attachment metadata as plain strings and can pass through Android Parcels; all eight
 * fields are written and read back as strings in one fixed order.
 */
package be.garvevel.mobile.common.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAttachment implements Parcelable
{
    /**
     * Kept as a string here; Attachment converts it with Long.parseLong, so it must hold digits
     * for that conversion to succeed.
     */
    public String fileID;
    public String name;
    public String mime;
    /**
     * Size is a string, not a number, so no arithmetic or unit handling happens in this class.
     */
    public String size;
    public String icon;
    public String url;
    public String mimeType;
    public String iconMap;

    public String getFileID() { return fileID; }
    public String getIcon() { return icon; }
    public String getIconMap() { return iconMap; }
    public String getMime() { return mime; }
    public String getMimeType() { return mimeType; }
    public String getName() { return name; }
    public String getSize() { return size; }
    public String getUrl() { return url; }

    public MessageAttachment() {}

    @Override
    public int describeContents() { return 0; }

    /**
     * The write order must match the Parcel constructor exactly; inserting or reordering a field
     * on only one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(fileID);
        out.writeString(name);
        out.writeString(mime);
        out.writeString(size);
        out.writeString(icon);
        out.writeString(url);
        out.writeString(mimeType);
        out.writeString(iconMap);
    }

    public static final Creator<MessageAttachment> CREATOR = new Creator<MessageAttachment>()
    {
        public MessageAttachment createFromParcel(Parcel in) { return new MessageAttachment(in); }
        public MessageAttachment[] newArray(int size) { return new MessageAttachment[size]; }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them; null strings survive, because
     * writeString and readString carry nulls.
     */
    public MessageAttachment(Parcel parcel)
    {
        fileID = parcel.readString();
        name = parcel.readString();
        mime = parcel.readString();
        size = parcel.readString();
        icon = parcel.readString();
        url = parcel.readString();
        mimeType = parcel.readString();
        iconMap = parcel.readString();
    }
}
