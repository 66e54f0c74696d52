package be.garvevel.mobile.modules.gradebookphone.ui;

/**
 * Dagger component of the gradebook list; the presenter itself comes from the app component.
 */
public interface GradebooksContract$Component {
}
