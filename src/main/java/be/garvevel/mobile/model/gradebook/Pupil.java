package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pupil in a gradebook (getPupilsInContext). classId is the gradebook class the pupil is listed
 * in, sourceClass the class the pupil really belongs to; courses are the ids of the courses the
 * pupil follows.
 */
public class Pupil implements Serializable {

    private Long pupilId;
    private Long classId;
    private Long sourceClass;
    private String classname;
    private Long classNr;
    private String name;
    private String fullName;
    private String avatarUrl;
    private List<Long> courses = new ArrayList<>();

    /**
     * The archive entry of this pupil in this class, or null when there is none or the list is
     * null.
     */
    public Archive getArchive(List<Archive> archives) {
        if (archives == null || pupilId == null) return null;
        for (Archive archive : archives) {
            if (archive.getPupilId() == pupilId && (classId == null || archive.getClassId() == classId)) {
                return archive;
            }
        }
        return null;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getClassId() {
        return classId;
    }

    public String getClassname() {
        return classname;
    }

    public Long getClassNr() {
        return classNr;
    }

    public List<Long> getCourses() {
        return courses;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public Long getPupilId() {
        return pupilId;
    }

    public Long getSourceClass() {
        return sourceClass;
    }
}
