/*
 * A Gson target for an upload-zone push that can also travel in a Parcel. courseID and ssID are
 * boxed Longs, so an absent value stays null rather than becoming 0.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A new file, correction or plagiarism result in an upload zone: the zone's folder (ref) in its course.
 */
public class UploadzoneItem implements Parcelable {
    @SerializedName("title")
    private String title;

    @SerializedName("courseID")
    private Long courseID;

    @SerializedName("ssID")
    private Long ssID;

    @SerializedName("ref")
    private String ref;

    public UploadzoneItem() {}

    public String getTitle() {
        return title;
    }

    public Long getCourseID() {
        return courseID;
    }

    public Long getSsID() {
        return ssID;
    }

    public String getRef() {
        return ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // writeValue tags each value with its type, so a null Long survives the round trip, which
        // writeLong could not carry.
        dest.writeValue(courseID);
        dest.writeValue(ssID);
        dest.writeString(ref);
    }

    /**
     * Reads title, courseID, ssID and ref in the order they were written; readValue returns the
     * tagged value, or null, which is cast back to Long.
     */
    public UploadzoneItem(Parcel in) {
        title = in.readString();
        courseID = (Long) in.readValue(Long.class.getClassLoader());
        ssID = (Long) in.readValue(Long.class.getClassLoader());
        ref = in.readString();
    }

    public static final Creator<UploadzoneItem> CREATOR = new Creator<UploadzoneItem>() {
        @Override
        public UploadzoneItem createFromParcel(Parcel in) {
            return new UploadzoneItem(in);
        }

        @Override
        public UploadzoneItem[] newArray(int size) {
            return new UploadzoneItem[size];
        }
    };
}
