/*
 * Reports an evaluation change. The no-argument constructor leaves the id null and isNewEvaluation
 * false, while the other constructor sets both fields.
 */
package be.garvevel.mobile.events;

public class GradebookEvaluationSavedDeletedEvent {

    public Long mAddedEditedEvaluationId;

    public boolean isNewEvaluation = false;

    public GradebookEvaluationSavedDeletedEvent() {
    }

    public GradebookEvaluationSavedDeletedEvent(Long mAddedEditedEvaluationId, boolean isNewEvaluation) {
        this.isNewEvaluation = isNewEvaluation;
        this.mAddedEditedEvaluationId = mAddedEditedEvaluationId;
    }
}
