/*
 * Read-only record keyed by pupil, class, source class and course, carrying the comment text and
 * rating. It has the same keys as ReportCell, without the grade and error flag, and no setters.
 */
package be.garvevel.mobile.model.gradebook;

/**
 * The comment and rating a teacher gave a pupil for a course on a report.
 */
public class ReportInfo {

    private Long pupilID;
    private Long classID;
    private Long sourceClassID;
    private Long courseID;
    private String info;
    private String rating;

    public Long getClassID() {
        return classID;
    }

    public Long getCourseID() {
        return courseID;
    }

    public String getInfo() {
        return info;
    }

    public Long getPupilID() {
        return pupilID;
    }

    public String getRating() {
        return rating;
    }

    public Long getSourceClassID() {
        return sourceClassID;
    }
}
