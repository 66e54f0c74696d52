/*
 * Holds the name of the teacher who registered a presence, read only through getTeacherName.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * Who registered a presence.
 */
public class PresenceHistory implements Serializable {

    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }
}
