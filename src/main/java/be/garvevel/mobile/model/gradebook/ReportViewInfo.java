/*
 * Immutable snapshot built from a Report, one ReportCell and two display names. All fields are
 * final and set once in the constructor, so edits made on screen never flow back into this object
 * or into the cell. Being Serializable, it carries the whole Report along when passed between
 * screens.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * What the phone report screen shows and edits for one pupil and course: the report, the cell's
 * result, comment and rating, and the comment as loaded (prevInfo) to tell whether to save.
 */
public class ReportViewInfo implements Serializable {

    private final Report report;
    private final Long classID;
    private final Long pupilID;
    private final Long courseID;
    private final String className;
    private final String courseName;
    private final Float grade;
    /**
     * prevInfo and info both start as the cell's comment. Because both are final and nothing here
     * sets info again, they stay equal inside this object.
     */
    private final String prevInfo;
    private final String info;
    private final String rating;
    private final boolean allowComment;

    /**
     * cell must not be null, since its getters are called directly. report and the names are
     * stored as given, null included.
     */
    public ReportViewInfo(Report report, ReportCell cell, String className, String courseName, boolean allowComment) {
        this.report = report;
        this.classID = cell.getClassID();
        this.pupilID = cell.getPupilID();
        this.courseID = cell.getCourseID();
        this.className = className;
        this.courseName = courseName;
        this.grade = cell.getGrade();
        this.prevInfo = cell.getInfo();
        this.info = cell.getInfo();
        this.rating = cell.getRating();
        this.allowComment = allowComment;
    }

    public Long getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public Long getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * The result as a percentage, e.g. "75%"; "-" without a result (the server sends -1 for none).
     */
    public String getFormattedPercentageGrade() {
        // Null and any negative value both give "-", so -1 from the server never shows as "-1%".
        if (grade == null || grade < 0) return "-";
        // Math.round on a float gives an int, rounding halves up. Example: 74.6 gives "75%" and
        // 74.5 also gives "75%".
        return Math.round(grade) + "%";
    }

    public String getInfo() {
        return info;
    }

    public String getPrevInfo() {
        return prevInfo;
    }

    public Long getPupilID() {
        return pupilID;
    }

    public String getRating() {
        return rating;
    }

    public Report getReport() {
        return report;
    }

    public boolean isAllowComment() {
        return allowComment;
    }
}
