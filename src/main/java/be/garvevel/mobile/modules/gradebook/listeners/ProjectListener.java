package be.garvevel.mobile.modules.gradebook.listeners;

import be.garvevel.mobile.model.gradebook.projects.Project;

/**
 * Callbacks of the project column headers: a project tapped, the empty column tapped (a new
 * project on a chosen date), a presence cell tapped.
 */
public interface ProjectListener {
    void showProject(int position);

    void showDateSelectorDialog();

    void showPresenceAlert(Project project);
}
