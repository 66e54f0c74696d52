/*
 * Holds one archived grade, moves it through a Parcel, and supplies a newest-first comparator for
 * lists. Nullable numbers (gradeID, grade, max, class average and class median) go through
 * writeValue and readValue so that null survives. evaltype, count and published are plain ints.
 * The Parcel constructor must read in exactly the order writeToParcel writes, and it reads the
 * options list into the list the field already holds.
 */
package be.garvevel.mobile.model.gradebook;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A grade from an earlier school year or period, as getArchivedGrades returns it. Dates are
 * yyyy-MM-dd strings; evaltype 1 is a grade, 2 a rating.
 */
public class ArchiveGrade implements Parcelable {

    /**
     * Newest evaluation date first; the dates sort as text because of their yyyy-MM-dd form. A
     * missing date sorts last.
     */
    public static final Comparator<ArchiveGrade> COMPARE_DATE_MOST_RECENT = (a, b) -> {
        // If a has no date and b does, this returns 1, so a sorts after b; if both are missing, it
        // returns 0.
        if (a.date == null) return b.date == null ? 0 : 1;
        if (b.date == null) return -1;
        // b is compared to a, which reverses the natural text order so the later date comes first.
        return b.date.compareTo(a.date);
    };

    private Integer gradeID;
    private String title;
    private String component;
    private String section;
    private String teacherName;
    private String date;
    private String gradeEntered;
    private Double grade;
    private Double max;
    private int evaltype;
    private String info;
    /**
     * Starts empty because the Parcel constructor reads into this existing list rather than
     * replacing it.
     */
    private List<String> options = new ArrayList<>();
    private Double classAverage;
    private Double classMedian;
    private String ratingShort;
    private String ratingFull;
    private String ratingIcon;
    private int count;
    private int published;

    public ArchiveGrade() {
    }

    protected ArchiveGrade(Parcel in) {
        // One loader serves every readValue call; the values read with it are boxed Integer and
        // Double values or null.
        ClassLoader cl = getClass().getClassLoader();
        // readValue gives back null when null was written, so these casts keep nullable numbers
        // nullable.
        gradeID = (Integer) in.readValue(cl);
        title = in.readString();
        component = in.readString();
        section = in.readString();
        teacherName = in.readString();
        date = in.readString();
        gradeEntered = in.readString();
        grade = (Double) in.readValue(cl);
        max = (Double) in.readValue(cl);
        evaltype = in.readInt();
        info = in.readString();
        // Fills the list the field already holds, which is why options must start non-null and
        // empty.
        in.readStringList(options);
        classAverage = (Double) in.readValue(cl);
        classMedian = (Double) in.readValue(cl);
        ratingShort = in.readString();
        ratingFull = in.readString();
        ratingIcon = in.readString();
        count = in.readInt();
        published = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(gradeID);
        dest.writeString(title);
        dest.writeString(component);
        dest.writeString(section);
        dest.writeString(teacherName);
        dest.writeString(date);
        dest.writeString(gradeEntered);
        dest.writeValue(grade);
        dest.writeValue(max);
        dest.writeInt(evaltype);
        dest.writeString(info);
        dest.writeStringList(options);
        dest.writeValue(classAverage);
        dest.writeValue(classMedian);
        dest.writeString(ratingShort);
        dest.writeString(ratingFull);
        dest.writeString(ratingIcon);
        dest.writeInt(count);
        dest.writeInt(published);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArchiveGrade> CREATOR = new Creator<ArchiveGrade>() {
        @Override
        public ArchiveGrade createFromParcel(Parcel in) {
            return new ArchiveGrade(in);
        }

        @Override
        public ArchiveGrade[] newArray(int size) {
            return new ArchiveGrade[size];
        }
    };

    public Double getClassAverage() {
        return classAverage;
    }

    public Double getClassMedian() {
        return classMedian;
    }

    public String getComponent() {
        return component;
    }

    public String getDate() {
        return date;
    }

    public int getEvaltype() {
        return evaltype;
    }

    public Double getGrade() {
        return grade;
    }

    public String getGradeEntered() {
        return gradeEntered;
    }

    public Integer getGradeID() {
        return gradeID;
    }

    /**
     * The section names class, course and period of the archived grade.
     */
    public String getHeaderLabel() {
        return section;
    }

    public String getInfo() {
        return info;
    }

    public Double getMax() {
        return max;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * The comment codes joined with ", "; empty when there are none.
     */
    public String getOptionsString() {
        // A null list also gives an empty string; two codes A and B give "A, B".
        return options == null ? "" : android.text.TextUtils.join(", ", options);
    }

    public String getRatingFull() {
        return ratingFull;
    }

    public String getRatingIcon() {
        return ratingIcon;
    }

    public String getRatingShort() {
        return ratingShort;
    }

    public String getSection() {
        return section;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCount() {
        // Only the stored value 1 reads as true; 0, 2 or any other value reads as false, and the
        // same holds for published.
        return count == 1;
    }

    public boolean isPublished() {
        return published == 1;
    }
}
