package be.garvevel.mobile.modules.gradebook.listeners;

import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.modules.gradebook.ProjectsFragment;

/**
 * Callbacks of the project rating dialog: the projects screen it edits in and the project of the
 * grade column.
 */
public interface RatingDialogListener {
    void onRatingClicked(ProjectGrade grade, double rating);

    ProjectsFragment getFragment();

    Project getProject();
}
