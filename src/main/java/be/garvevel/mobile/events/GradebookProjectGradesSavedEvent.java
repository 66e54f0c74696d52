/*
 * Carries a list of ProjectGrade objects; the constructor keeps the caller's list reference rather
 * than a copy.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;

import java.util.List;

public class GradebookProjectGradesSavedEvent {
    public List<ProjectGrade> grades;

    public GradebookProjectGradesSavedEvent(List<ProjectGrade> grades) {
        this.grades = grades;
    }
}
