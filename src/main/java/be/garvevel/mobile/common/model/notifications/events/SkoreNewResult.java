/*
 * Carries the period, grade, course and class identifiers of a new result, mapped by Gson and
 * parceled as primitives; only the grade identifier is a long.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkoreNewResult implements Parcelable {
    @SerializedName("periodID")
    private int periodID;

    @SerializedName("gradeID")
    private long gradeID;

    @SerializedName("courseID")
    private int courseID;

    @SerializedName("classID")
    private int classID;

    /**
     * Gson fills the fields after this constructor; any key missing from the JSON leaves its field
     * at 0.
     */
    public SkoreNewResult() {}

    public int getClassID() {
        return classID;
    }

    public int getCourseID() {
        return courseID;
    }

    public long getGradeID() {
        return gradeID;
    }

    public int getPeriodID() {
        return periodID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and width matter: int, long, int, int. Reading gradeID with readInt, or swapping two
     * fields, would shift every later value, since a Parcel records no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(periodID);
        dest.writeLong(gradeID);
        dest.writeInt(courseID);
        dest.writeInt(classID);
    }

    public SkoreNewResult(Parcel in) {
        periodID = in.readInt();
        gradeID = in.readLong();
        courseID = in.readInt();
        classID = in.readInt();
    }

    public static final Creator<SkoreNewResult> CREATOR = new Creator<SkoreNewResult>() {
        @Override
        public SkoreNewResult createFromParcel(Parcel in) {
            return new SkoreNewResult(in);
        }

        @Override
        public SkoreNewResult[] newArray(int size) {
            return new SkoreNewResult[size];
        }
    };
}
