/*
 * Holds a single Grade reference, assigned by the constructor to a public field.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.gradebook.Grade;

public class GradebookGradeSavedEvent {
    public Grade grade;

    public GradebookGradeSavedEvent(Grade grade) {
        this.grade = grade;
    }
}
