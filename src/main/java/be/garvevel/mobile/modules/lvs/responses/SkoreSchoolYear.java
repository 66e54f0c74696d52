package be.garvevel.mobile.modules.lvs.responses;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.lvs.Period;
import be.garvevel.mobile.model.lvs.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one school year's evaluation periods, project periods and reports, and carries them
 * between Android components as a Parcelable. writeToParcel writes each list behind a presence
 * byte, and the Parcel constructor reads them back in the same order. CREATOR is what the
 * framework calls to rebuild instances.
 */
public class SkoreSchoolYear implements Parcelable {

    /**
     * The defaults are empty lists, but a value rebuilt from a parcel can hold null for any list
     * that was null when it was written.
     */
    public List<Period> evalPeriods = new ArrayList<>();
    public List<Period> projectPeriods = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();

    public List<Period> getEvalPeriods() {
        return evalPeriods;
    }

    public List<Period> getProjectPeriods() {
        return projectPeriods;
    }

    public List<Report> getReports() {
        return reports;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A byte of 0 marks a null list, and 1 means a list follows. For example, a null
        // evalPeriods, one projectPeriod and empty reports write 0, then 1 and the list, then 1
        // and an empty list.
        if (evalPeriods == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(evalPeriods);
        }
        if (projectPeriods == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(projectPeriods);
        }
        if (reports == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(reports);
        }
    }

    public SkoreSchoolYear() {
    }

    public SkoreSchoolYear(Parcel in) {
        // The reads must follow exactly the write order of evalPeriods, projectPeriods and
        // reports. Any mismatch would shift later values into the wrong fields.
        if (in.readByte() == 1) {
            evalPeriods = new ArrayList<>();
            // The element class's loader is passed so that readList can recreate Period objects.
            in.readList(evalPeriods, Period.class.getClassLoader());
        } else {
            evalPeriods = null;
        }
        if (in.readByte() == 1) {
            projectPeriods = new ArrayList<>();
            in.readList(projectPeriods, Period.class.getClassLoader());
        } else {
            projectPeriods = null;
        }
        if (in.readByte() == 1) {
            reports = new ArrayList<>();
            in.readList(reports, Report.class.getClassLoader());
        } else {
            reports = null;
        }
    }

    public static final Creator<SkoreSchoolYear> CREATOR = new Creator<SkoreSchoolYear>() {
        @Override
        public SkoreSchoolYear createFromParcel(Parcel source) {
            return new SkoreSchoolYear(source);
        }

        @Override
        public SkoreSchoolYear[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new SkoreSchoolYear[size];
        }
    };
}
