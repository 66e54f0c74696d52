/*
 * Models one file or directory entry that Gson fills from JSON, where several fields are renamed
 * with @SerializedName keys such as "isFile" and "filesize". It is also passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order and encoding. getId derives and caches an id when none was given, and setDate keeps
 * the raw date string alongside a parsed Date.
 */
package be.garvevel.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.albatroz.utils.Utils;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class FileSystemEntry implements Serializable, Parcelable {
    @SerializedName("ssID")
    private Long ssId;

    private String id;
    /**
     * The JSON key "isFile" maps here; toString prints FILE when it is true and DIR when it is
     * false.
     */
    @SerializedName("isFile") private boolean file;
    @SerializedName("mime") private String mimeType;
    private String size;
    private boolean downloadable;
    /**
     * Kept as a Boolean so that null survives parcelling; it is encoded as byte 2, beside 1 for
     * true and 0 for false.
     */
    @Nullable
    private Boolean editable;
    private String url;
    private String label;
    private String description;
    private Date date;
    private boolean edited;
    private boolean writable;
    private boolean readable;
    private String icon;
    private String iconMap;
    private long mTime;
    private ChildType childType;
    private ChildIndicator childIndicator;
    /**
     * Raw text of the JSON "created" key, which getDate returns in place of the parsed date field.
     */
    @SerializedName("created") private String dateStr;
    @SerializedName("filesize") private Long fileSize;
    private String filename;
    private int iconId = R.drawable.mime_unknown;
    private boolean root = false;

    public FileSystemEntry() {}

    public String getDate() {
        return dateStr;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public int getIconId() {
        return iconId;
    }

    public String getId() {
        // Derives the id lazily and caches it: Utils.md5 of url, otherwise of label, otherwise
        // Object's identity hash. Example: an entry with only a label gets Utils.md5(label), and
        // later calls return that cached value even if label changes.
        if (id == null) {
            if (url != null) {
                id = Utils.md5(url);
            } else if (label != null) {
                id = Utils.md5(label);
            } else {
                id = String.valueOf(super.hashCode());
            }
        }
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSize() {
        return size;
    }

    public long getTime() {
        return mTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFile() {
        return file;
    }

    public void setDate(String date) {
        dateStr = date;
        // A null string sets dateStr to null and leaves the previously parsed date untouched.
        if(date != null) {
            try {
                this.date = DateFormatters.yyyyMMddHHmm.parse(date);
            } catch (ParseException e) {
                this.date = new Date();
                this.date.setTime(0L);
            }
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setFile(boolean file) {
        this.file = file;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the id field directly, so it shows null until getId or setId has assigned one.
     */
    public String toString() {
        return "FileSystemEntry: " + label + " ["+ id + "] " + (file ? " FILE " : " DIR ") + url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true or 0 for false.
        dest.writeString(id);
        dest.writeByte((byte)(file ? 1 : 0));
        // Nullable Long: marker byte 0 for null, or 1 followed by the value, which the constructor
        // reads back with readByte() == 0 ? null : readLong().
        if(ssId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ssId);
        }

        if(fileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fileSize);
        }

        dest.writeString(mimeType);
        dest.writeString(size);
        dest.writeByte((byte)(downloadable ? 1 : 0));
        if(editable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (editable ? 1 : 0));
        }
        dest.writeString(url);
        dest.writeString(label);
        dest.writeString(description);
        // Stored as epoch milliseconds, with -1 meaning no date; dateStr is written separately so
        // the raw text is kept too.
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeString(dateStr);
        dest.writeByte((byte)(edited ? 1 : 0));
        dest.writeByte((byte)(writable ? 1 : 0));
        dest.writeByte((byte)(readable ? 1 : 0));
        dest.writeString(icon);
        dest.writeInt(iconId);
        dest.writeString(iconMap);
        // writeValue records each value's kind, null included, so readValue can rebuild it with
        // the given class loader.
        dest.writeValue(childIndicator);
        dest.writeValue(childType);
        dest.writeByte((byte)(root ? 1 : 0));
        dest.writeString(filename);
        dest.writeLong(mTime);
    }

    public static final Creator<FileSystemEntry> CREATOR = new Creator<FileSystemEntry>() {
        @Override
        public FileSystemEntry createFromParcel(Parcel source) {
            return new FileSystemEntry(source);
        }

        @Override
        public FileSystemEntry[] newArray(int size) {
            return new FileSystemEntry[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel wrote them; one mismatch shifts every later
     * read.
     */
    public FileSystemEntry(Parcel in) {
        id = in.readString();
        file = in.readByte() != 0;
        ssId = in.readByte() == 0 ? null : in.readLong();
        fileSize = in.readByte() == 0 ? null : in.readLong();
        mimeType = in.readString();
        size = in.readString();
        downloadable = in.readByte() != 0;
        byte tmpEditable = in.readByte();
        editable = tmpEditable == 2 ? null : tmpEditable != 0;
        url = in.readString();
        label = in.readString();
        description = in.readString();
        long tmpDate = in.readLong();
        date = tmpDate != -1 ? new Date(tmpDate) : null;
        dateStr = in.readString();
        edited = in.readByte() != 0;
        writable = in.readByte() != 0;
        readable = in.readByte() != 0;
        icon = in.readString();
        iconId = in.readInt();
        iconMap = in.readString();
        childIndicator = (ChildIndicator)in.readValue(ChildIndicator.class.getClassLoader());
        childType = (ChildType) in.readValue(ChildType.class.getClassLoader());
        root = in.readByte() != 0;
        filename = in.readString();
        mTime = in.readLong();
    }
}
