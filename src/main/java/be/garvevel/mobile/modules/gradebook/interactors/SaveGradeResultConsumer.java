/*
 * Raw Rx consumer that handles both outcomes of a grade save, selected by kind. On success it
 * parses the response body, copies the server's values back into the same Grade object, then
 * notifies the listener and posts GradebookGradeSavedEvent on the app bus. Each accept call
 * reaches exactly one listener callback. An exception thrown inside the try also reaches the crash
 * logger.
 */
package be.garvevel.mobile.modules.gradebook.interactors;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.modules.gradebook.responses.SaveGradesResponseObject;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * One consumer type serves as both the success and the error handler, chosen by kind.
 */
public final class SaveGradeResultConsumer implements Consumer {
    // 0 handles the save response, any other value handles the error
    public final int kind;
    /**
     * Receives exactly one of success, savingGradeFailed or periodIsClosed per accept call.
     */
    public final SaveGradesInteractor.Listener listener;
    /**
     * The grade being saved, mutated in place by the response. It may be null: the matching loops
     * then skip it and the listener receives null.
     */
    public final Grade grade;

    public SaveGradeResultConsumer(SaveGradesInteractor.Listener listener, Grade grade, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.grade = grade;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // Kind 0 requires a GradebookStatusCodeStringResponse; this cast sits outside the
                // try, so another type escapes accept instead of reaching savingGradeFailed.
                GradebookStatusCodeStringResponse response = (GradebookStatusCodeStringResponse) value;
                // A malformed response body, including one with status 202, lands in the catch and
                // counts as a failed save.
                try {
                    int statusCode = response.getStatusCode();
                    JSONObject json = new JSONObject(response.getResponse());
                    // 202 means the period is closed
                    if (statusCode != 202) {
                        // Exceptions thrown while building the response object also end in the
                        // catch and count as a failed save.
                        SaveGradesResponseObject responseObject = new SaveGradesResponseObject(json);
                        for (Grade g : responseObject.getGrades()) {
                            // A returned grade is applied only when reference, class and pupil ids
                            // all match and none of the local ids is null; only the first match is
                            // used.
                            if (grade != null && grade.getRefID() != null
                                    && grade.getRefID().equals(g.getRefID()) && grade.getClassID() != null
                                    && grade.getClassID().equals(g.getClassID()) && grade.getPupilID() != null
                                    && grade.getPupilID().equals(g.getPupilID())) {
                                // The loop stops here so that a later duplicate match cannot
                                // overwrite the first one.
                                grade.initGrade(g);
                                break;
                            }
                        }
                        // Unlike the loop above, every slot grade with a matching grade id is
                        // applied, so the last match wins.
                        for (Grade g : responseObject.getSlotGrades()) {
                            // Example: if the local grade id is 7 and two slot grades carry id 7,
                            // the grade and lock of the second one remain.
                            if (g.getGradeID() != null && grade != null && grade.getGradeID() != null
                                    && g.getGradeID().equals(grade.getGradeID())) {
                                grade.setGrade(g.getGrade());
                                grade.setLocked(g.isLocked());
                            }
                        }
                        // Success is reported even when nothing in the response matched, leaving
                        // the grade unchanged.
                        listener.success(grade);
                        // The event is posted after the listener returns, and subscribers get the
                        // same mutated grade instance.
                        Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(grade));
                        // Returning here keeps the success path from also reaching periodIsClosed.
                        return;
                    }
                    // Reached only for status 202 with a body that parsed as JSON.
                    listener.periodIsClosed();
                } catch (Exception e) {
                    listener.savingGradeFailed(grade);
                    // Logging follows the listener call, so the failure is reported even if
                    // logging throws.
                    Application.getInstance().appComponent.crashLogger().logException("grade not saved error", e);
                }
                return;
            }
            // Errors are not logged here, only reported to the listener.
            default: {
                listener.savingGradeFailed(grade);
                return;
            }
        }
    }
}
