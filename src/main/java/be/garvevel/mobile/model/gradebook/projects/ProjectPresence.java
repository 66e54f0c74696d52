/*
 * Serializable pair that links a project id to a pupil's GradePresence; its fields have getters
 * only, so its values come in when an instance is built or deserialized.
 */
package be.garvevel.mobile.model.gradebook.projects;

import be.garvevel.mobile.model.gradebook.GradePresence;

import java.io.Serializable;

/**
 * A pupil's presence on the date of a project (getPresencesByPupil).
 */
public class ProjectPresence implements Serializable {

    private Integer projectId;
    private GradePresence presence;

    public GradePresence getPresence() {
        return presence;
    }

    public Integer getProjectId() {
        return projectId;
    }
}
