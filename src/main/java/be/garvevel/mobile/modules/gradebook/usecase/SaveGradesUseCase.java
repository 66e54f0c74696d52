/*
 * The grade is passed together with its gradebook context and shared gradebook. The outcome comes
 * back only through the Listener, since saveGrades returns nothing.
 */
package be.garvevel.mobile.modules.gradebook.usecase;

import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;

/**
 * Saves one grade of a gradebook and reports the outcome through a listener.
 */
public interface SaveGradesUseCase {
    void saveGrades(Grade grade, GradebookContext context, SharedGradebook gradebook, Listener listener);

    /**
     * Exactly one callback fires per save: success, a failed save, or a closed period.
     */
    interface Listener {
        void success(Grade grade);

        void savingGradeFailed(Grade grade);

        /**
         * Unlike the other two callbacks, this one carries no grade.
         */
        void periodIsClosed();
    }
}
