/*
 * Callback a gradebook screen implements to open its gradebook picker dialog.
 */
package be.garvevel.mobile.modules.gradebook.listeners;

public interface GradebookListener {
    void showGradebookPickerDialog();
}
