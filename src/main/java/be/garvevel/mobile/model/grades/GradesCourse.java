/*
 * Serializable course record holding a label, icon URL, teachers and grades, read through plain
 * getters.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course with the pupil's grades in a period (evaluationGrades): label, teachers, icon.
 */
public class GradesCourse implements Serializable {

    /**
     * The fields are public, so code can set them directly; the getters return the same objects,
     * lists included.
     */
    public String label;
    public String iconUrl;
    public List<String> teachers = new ArrayList<>();
    public List<GradesGrade> grades = new ArrayList<>();

    public List<GradesGrade> getGrades() {
        return grades;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTeachers() {
        return teachers;
    }
}
