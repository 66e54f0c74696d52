/*
 * Keeps a lesson subject with its ids and class name and moves it through a Parcel. writeLong
 * writes each id as a presence byte followed by the long. The Parcel constructor reads that same
 * byte-then-long pattern inline, so both sides must keep the order: id, moment id, class name,
 * subject.
 */
package be.garvevel.mobile.model.agenda;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;

/**
 * Lesson subject that a teacher wrote for one class of a lesson moment.
 */
public class Subject implements Parcelable {
    public Long id;
    private Long momentID;
    private String className;
    private String subject;

    public Long getId() {
        return id;
    }

    public Long getMomentId() {
        return momentID;
    }

    public String getClassName() {
        return className;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * "Subject" followed by the class name when the subject belongs to a class.
     */
    public String getTitle(Context context) {
        // A null, empty or whitespace-only class name leaves only the label; otherwise the trimmed
        // class name follows after one space.
        String title = context.getString(R.string.subject);
        if (className != null && !className.trim().isEmpty())
            title += " " + className.trim();
        return title;
    }

    protected Subject(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        momentID = in.readByte() == 0 ? null : in.readLong();
        className = in.readString();
        subject = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeLong(dest, id);
        writeLong(dest, momentID);
        dest.writeString(className);
        dest.writeString(subject);
    }

    /**
     * A 0 byte marks null with no long after it; a 1 byte is followed by the value.
     */
    private static void writeLong(Parcel dest, Long value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
