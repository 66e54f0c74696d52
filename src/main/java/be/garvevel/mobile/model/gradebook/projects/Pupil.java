/*
 * Parcelable pupil row with five exposed identity fields, plus a presence that is set later
 * through setPresence. The parcel constructor and writeToParcel mirror each other field by field,
 * and CREATOR rebuilds a Pupil from that stream, so a pupil handed between screens keeps its
 * presence too.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.gradebook.GradePresence;

import com.google.gson.annotations.Expose;

/**
 * A pupil in the project gradebook (getPupilTree); sent back as the pupil argument of the project
 * calls. presence is the pupil's presence on the day shown, when loaded with presences.
 */
public class Pupil implements Parcelable {

    @Expose
    private Long userId;
    @Expose
    private String fullname;
    @Expose
    private String avatarUrl;
    @Expose
    private String className;
    @Expose
    private Integer classNumber;
    /**
     * transient keeps presence out of Gson and Java serialization, yet writeToParcel still carries
     * it.
     */
    private transient GradePresence presence;

    /** An empty row, e.g. the header slot of the pupils list. */
    public Pupil() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; readValue restores the boxed userId and
     * classNumber, null included.
     */
    protected Pupil(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        userId = (Long) in.readValue(cl);
        fullname = in.readString();
        avatarUrl = in.readString();
        className = in.readString();
        classNumber = (Integer) in.readValue(cl);
        presence = (GradePresence) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(fullname);
        dest.writeString(avatarUrl);
        dest.writeString(className);
        dest.writeValue(classNumber);
        dest.writeSerializable(presence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pupil> CREATOR = new Creator<Pupil>() {
        @Override
        public Pupil createFromParcel(Parcel in) {
            return new Pupil(in);
        }

        @Override
        public Pupil[] newArray(int size) {
            return new Pupil[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClassName() {
        return className;
    }

    /**
     * "12. Jan Peeters"; just the name without a class number.
     */
    public String getClassNumberFullName() {
        // With classNumber 12 the result is "12. " followed by the full name; a null classNumber
        // gives the name alone.
        return classNumber == null ? fullname : classNumber + ". " + fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public GradePresence getPresence() {
        return presence;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * The only mutable field; everything else stays as built or parcelled.
     */
    public void setPresence(GradePresence presence) {
        this.presence = presence;
    }
}
