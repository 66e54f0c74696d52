/*
 * Holds a pupil's archived-grade entry in the gradebook as a Serializable object. Most fields are
 * only read; courseId and courseName are the settable ones. The copy constructor lets one source
 * fan out into per-course copies.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pupil with archived grades (from an earlier class) in the current gradebook, and the ids of
 * the courses those grades belong to. courseId and courseName are set on the copies that the
 * phone list shows per course.
 */
public class Archive implements Serializable {

    private long pupilId;
    private long classId;
    private String fullName;
    private String avatarUrl;
    /**
     * Starts as an empty list, so getCourses never returns null on a freshly built object.
     */
    private List<Long> courses = new ArrayList<>();
    /**
     * Boxed Long, unlike the primitive ids, so an archive that has not been copied per course can
     * have no course.
     */
    private Long courseId;
    private String courseName;

    public Archive() {
    }

    /**
     * Copies the fields; the course id list is shared with the source.
     */
    public Archive(Archive other) {
        pupilId = other.pupilId;
        classId = other.classId;
        fullName = other.fullName;
        avatarUrl = other.avatarUrl;
        courses = other.courses;
        courseId = other.courseId;
        courseName = other.courseName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getClassId() {
        return classId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<Long> getCourses() {
        return courses;
    }

    public String getFullName() {
        return fullName;
    }

    public long getPupilId() {
        return pupilId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
