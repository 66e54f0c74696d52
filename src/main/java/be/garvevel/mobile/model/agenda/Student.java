/*
 * Keeps a pupil's id and name and sends them through a Parcel, where a presence byte lets a null
 * userID survive. The copy constructor reuses the two-argument constructor. writeToParcel and the
 * Parcel constructor must keep the id-then-name order.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pupil of an agenda class, who can be selected for an assignment.
 */
public class Student implements Parcelable {
    private Long userID;
    private String username;

    public Student() {
    }

    public Student(Long userID, String username) {
        this.userID = userID;
        this.username = username;
    }

    /**
     * A copy, for an assignment copied with its students.
     */
    public Student(Student other) {
        this(other.userID, other.username);
    }

    public Long getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    protected Student(Parcel in) {
        // Byte 0 means the id was null and no long follows; any other byte means the next long is
        // the id.
        userID = in.readByte() == 0 ? null : in.readLong();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userID);
        }
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };
}
