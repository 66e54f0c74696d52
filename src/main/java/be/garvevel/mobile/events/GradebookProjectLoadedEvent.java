/*
 * A plain carrier with public mutable fields filled by its constructor; subscribers read the
 * project and the new-project flag straight off the event.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.gradebook.projects.Project;

/**
 * Carries a project that was just reloaded after a save, and whether it was newly created.
 */
public class GradebookProjectLoadedEvent {
    public Project project;

    public boolean isNewProject;

    public GradebookProjectLoadedEvent(Project project, boolean isNewProject) {
        this.project = project;
        this.isNewProject = isNewProject;
    }
}
