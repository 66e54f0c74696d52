/*
 * Read-only pair of a course id and a boxed grade, either of which may be null.
 */
package be.garvevel.mobile.model.gradebook;

/**
 * A pupil's report result for one course.
 */
public class ReportGrade {

    private Long courseId;
    private Float grade;

    public Long getCourseId() {
        return courseId;
    }

    public Float getGrade() {
        return grade;
    }
}
