/*
 * Pairs an Evaluation with a flag telling whether it is new; the constructor sets both public
 * fields.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.gradebook.Evaluation;

public class GradebookShowEvaluationsEvaluationEvent {
    public Evaluation evaluation;

    public boolean isNewEvaluation;

    public GradebookShowEvaluationsEvaluationEvent(Evaluation evaluation, boolean isNewEvaluation) {
        this.evaluation = evaluation;
        this.isNewEvaluation = isNewEvaluation;
    }
}
