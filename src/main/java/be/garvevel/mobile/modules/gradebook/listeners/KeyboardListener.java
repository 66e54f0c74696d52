package be.garvevel.mobile.modules.gradebook.listeners;

import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.modules.gradebook.ProjectsFragment;

/**
 * Callbacks of the project grade keyboard: the projects screen it edits in and the project of
 * the grade column.
 */
public interface KeyboardListener {
    void onClosed();

    void onSaveClicked(Project project);

    ProjectsFragment getFragment();

    Project getProject();
}
