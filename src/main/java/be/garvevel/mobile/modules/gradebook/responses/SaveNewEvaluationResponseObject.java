/*
 * A state of 1 means saved. evaluationID is a boxed Long, so it stays null when no id was set.
 */
package be.garvevel.mobile.modules.gradebook.responses;

/**
 * Answer of saveNewEvaluation: whether it was saved and the new evaluation's id.
 */
public class SaveNewEvaluationResponseObject {

    private int state;
    private Long evaluationID;

    public Long getEvaluationID() {
        return evaluationID;
    }

    public boolean isState() {
        return state == 1;
    }
}
