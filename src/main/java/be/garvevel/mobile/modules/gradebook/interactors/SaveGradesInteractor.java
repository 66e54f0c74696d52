/*
 * Defines how one grade is saved with its gradebook context and shared gradebook. The caller
 * learns the outcome through Listener: success or savingGradeFailed with the grade, or
 * periodIsClosed with no arguments.
 */
package be.garvevel.mobile.modules.gradebook.interactors;

import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;

public interface SaveGradesInteractor {
    void saveGrades(Grade grade, GradebookContext context, SharedGradebook gradebook, Listener listener);

    public interface Listener {
        void success(Grade grade);

        void savingGradeFailed(Grade grade);

        void periodIsClosed();
    }
}
