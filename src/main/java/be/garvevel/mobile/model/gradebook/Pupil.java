/*
 * Holds a pupil as listed in a gradebook and moves it between screens as a Parcelable. The parcel
 * constructor reads fields in the order writeToParcel writes them, reading the nullable Longs
 * through readValue. getArchive picks this pupil's entry from an archive list, and the static
 * getPupil looks up a pupil by id.
 */
package be.garvevel.mobile.model.gradebook;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pupil in a gradebook (getPupilsInContext). classId is the gradebook class the pupil is listed
 * in, sourceClass the class the pupil really belongs to; courses are the ids of the courses the
 * pupil follows.
 */
public class Pupil implements Serializable, Parcelable {

    private Long pupilId;
    private Long classId;
    private Long sourceClass;
    private String classname;
    private Long classNr;
    private String name;
    private String fullName;
    private String avatarUrl;
    /**
     * The field initializer runs before the parcel constructor body, which relies on it because
     * readList adds into this existing list.
     */
    private List<Long> courses = new ArrayList<>();

    public Pupil() {
    }

    /** The screens hand pupil lists on as parcelable extras and arguments. */
    protected Pupil(Parcel in) {
        // The order must match writeToParcel exactly. Each Long is read with readValue because it
        // may be null.
        pupilId = (Long) in.readValue(Long.class.getClassLoader());
        classId = (Long) in.readValue(Long.class.getClassLoader());
        sourceClass = (Long) in.readValue(Long.class.getClassLoader());
        classname = in.readString();
        classNr = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        fullName = in.readString();
        avatarUrl = in.readString();
        // readList appends, so the list must already exist and be empty here, which the field
        // initializer ensures.
        in.readList(courses, Long.class.getClassLoader());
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pupilId);
        dest.writeValue(classId);
        dest.writeValue(sourceClass);
        dest.writeString(classname);
        dest.writeValue(classNr);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(avatarUrl);
        // Writes courses last, matching where the parcel constructor reads them.
        dest.writeList(courses);
    }

    /**
     * The archive entry of this pupil in this class, or null when there is none or the list is
     * null.
     */
    public Archive getArchive(List<Archive> archives) {
        // A null list or a pupil without an id returns null without searching.
        if (archives == null || pupilId == null) return null;
        for (Archive archive : archives) {
            // A pupil with no classId matches the first archive carrying its pupil id, whatever
            // the class; otherwise the class must match too.
            if (archive.getPupilId() == pupilId && (classId == null || archive.getClassId() == classId)) {
                return archive;
            }
        }
        return null;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getClassId() {
        return classId;
    }

    public String getClassname() {
        return classname;
    }

    public Long getClassNr() {
        return classNr;
    }

    public List<Long> getCourses() {
        return courses;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public Long getPupilId() {
        return pupilId;
    }

    /**
     * The pupil with this id in the list, or null.
     */
    public static Pupil getPupil(Long pupilId, List<Pupil> pupils) {
        // pupils must not be null, because the loop dereferences it. A null pupilId finds no
        // pupil, since equals(null) is false, and pupils without an id are skipped.
        for (Pupil pupil : pupils) {
            if (pupil.getPupilId() != null && pupil.getPupilId().equals(pupilId)) {
                return pupil;
            }
        }
        return null;
    }

    public Long getSourceClass() {
        return sourceClass;
    }
}
