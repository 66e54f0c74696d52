/*
 * Read-only pair of a pupil id and that pupil's class id; it is Serializable and has no setters.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * A pupil of a virtual evaluation, with the class the pupil belongs to.
 */
public class ClassMember implements Serializable {

    private long id;
    private long classID;

    public long getClassID() {
        return classID;
    }

    public long getId() {
        return id;
    }
}
