/*
 * Describes a project change through three public fields: the project id, a deleted flag and a
 * new-project flag.
 */
package be.garvevel.mobile.events;

public class GradebookProjectSavedDeletedEvent {
    public boolean isNewProject;

    public long projectId;

    public boolean deleted;

    /**
     * The arguments come in the order deleted, id, isNew, which is not the field order.
     */
    public GradebookProjectSavedDeletedEvent(boolean deleted, long projectId, boolean isNewProject) {
        this.deleted = deleted;
        this.projectId = projectId;
        this.isNewProject = isNewProject;
    }
}
