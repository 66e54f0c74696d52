/*
 * Holds one gradebook period, moves it between Android components as a Parcelable, and formats its
 * open state for display. newPeriod copies every field and sets evaluationPeriod, which
 * getPeriodType turns into EVALUATION or PROJECT. The open flags are stored as ints in which only
 * 1 means true.
 */
package be.garvevel.mobile.model.gradebook;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;

/**
 * A gradebook period (getPeriods, initGradebook). A period may be open for evaluations, for
 * projects, or both; the phone list shows it once per kind, as a copy made by newPeriod that
 * knows which kind it stands for (getPeriodType).
 */
public class Period implements Parcelable {

    /**
     * These are the values getPeriodType returns, and evaluationPeriod decides between them.
     */
    public static final int EVALUATION = 1;
    public static final int PROJECT = 2;

    private long id;
    private String name;
    private String fullname;
    private String date;
    private String from;
    private String till;
    private String info;
    private int open;
    private int evaluationOpen;
    private int projectOpen;
    /**
     * Set only by newPeriod or by the parcel. The no-argument constructor leaves it false, so such
     * a period reports PROJECT.
     */
    private boolean evaluationPeriod;

    public Period() {
    }

    /**
     * A copy of the period standing for its evaluation part (true) or its project part (false).
     */
    public static Period newPeriod(Period period, boolean evaluationPeriod) {
        // Builds a new object instead of changing the argument, so one period can yield both an
        // evaluation copy and a project copy.
        Period copy = new Period();
        copy.id = period.id;
        copy.name = period.name;
        copy.fullname = period.fullname;
        copy.date = period.date;
        copy.from = period.from;
        copy.till = period.till;
        copy.info = period.info;
        copy.open = period.open;
        copy.evaluationOpen = period.evaluationOpen;
        copy.projectOpen = period.projectOpen;
        copy.evaluationPeriod = evaluationPeriod;
        return copy;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change to one side must also be made
     * to the other.
     */
    protected Period(Parcel in) {
        id = in.readLong();
        name = in.readString();
        fullname = in.readString();
        date = in.readString();
        from = in.readString();
        till = in.readString();
        info = in.readString();
        open = in.readInt();
        evaluationOpen = in.readInt();
        projectOpen = in.readInt();
        // The boolean travels as an int, with 1 meaning true.
        evaluationPeriod = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(fullname);
        dest.writeString(date);
        dest.writeString(from);
        dest.writeString(till);
        dest.writeString(info);
        dest.writeInt(open);
        dest.writeInt(evaluationOpen);
        dest.writeInt(projectOpen);
        dest.writeInt(evaluationPeriod ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel in) {
            return new Period(in);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    public String getDate() {
        return date;
    }

    /**
     * "Open from ... till ..." or "Closed since ...", from the period's dates.
     */
    public String getFromTillText(Context context) {
        // Chooses the text from open, not from evaluationOpen or projectOpen.
        if (isOpen()) {
            // Null dates become empty strings before formatting.
            return context.getString(R.string.GRADEBOOK_PERIOD_OPEN_FROM_TILL, from == null ? "" : from, till == null ? "" : till);
        }
        // A closed period shows only till, as the date it closed.
        return context.getString(R.string.GRADEBOOK_PERIOD_CLOSED_SINCE, till == null ? "" : till);
    }

    public String getFullname() {
        return fullname;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public int getPeriodType() {
        return evaluationPeriod ? EVALUATION : PROJECT;
    }

    public boolean isEvaluationOpen() {
        // Only 1 counts as open, so 0 and 2 both read as closed.
        return evaluationOpen == 1;
    }

    public boolean isEvaluationPeriod() {
        return evaluationPeriod;
    }

    public boolean isOpen() {
        return open == 1;
    }

    public boolean isProjectOpen() {
        return projectOpen == 1;
    }
}
