/*
 * Read-only report results of one pupil, keyed by pupil, class and source class.
 */
package be.garvevel.mobile.model.gradebook;

import java.util.ArrayList;
import java.util.List;

/**
 * The report results of one pupil, one grade per course.
 */
public class ReportResult {

    private Long pupilId;
    private Long classId;
    private Long sourceClassId;
    /**
     * Starts as an empty list; getGrades returns this same list, so a caller that edits it edits
     * this result.
     */
    private List<ReportGrade> grades = new ArrayList<>();

    public Long getClassId() {
        return classId;
    }

    public List<ReportGrade> getGrades() {
        return grades;
    }

    public Long getPupilId() {
        return pupilId;
    }

    public Long getSourceClassId() {
        return sourceClassId;
    }
}
