package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * One cell of a report: the result of a pupil for a course, with comment and rating. error marks
 * a cell of a class whose labels are wrong, which cannot be edited, or a cell whose last save
 * failed.
 */
public class ReportCell implements Serializable {

    private Long pupilID;
    private Long classID;
    private Long sourceClassID;
    private Long courseID;
    private Float grade;
    private String info;
    private String rating;
    private boolean error;

    public Long getClassID() {
        return classID;
    }

    public Long getCourseID() {
        return courseID;
    }

    public Float getGrade() {
        return grade;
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

    public boolean isError() {
        return error;
    }

    public void setClassID(Long classID) {
        this.classID = classID;
    }

    public void setCourseID(Long courseID) {
        this.courseID = courseID;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPupilID(Long pupilID) {
        this.pupilID = pupilID;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSourceClassID(Long sourceClassID) {
        this.sourceClassID = sourceClassID;
    }
}
