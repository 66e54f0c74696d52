/*
 * Two values only, so a cell's state is a plain either-or toggle.
 */
package be.garvevel.mobile.model.gradebook.projects;

/**
 * Whether a project grade cell is the one being edited.
 */
public enum ProjectGradeSelectedStatus {
    SELECTED,
    NOT_SELECTED
}
