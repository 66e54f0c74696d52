/*
 * Finishes a delete request. The progress dialog goes away first. Then either the editor closes
 * and the gradebook is told through the bus, or the server's per-evaluation errors are listed.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.events.GradebookEvaluationSavedDeletedEvent;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;

import io.reactivex.functions.Consumer;

/**
 * Handles the delete response. On success the editor closes and an event with no arguments is
 * posted; otherwise the server errors are shown.
 */
public class DeleteEvaluationConsumer implements Consumer<DeleteEvaluationResponseObject> {
    public final EvaluationEditorPresenter presenter;

    public DeleteEvaluationConsumer(EvaluationEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(DeleteEvaluationResponseObject response) {
        if(this.presenter.isViewAttached()) {
            // Hidden first in both outcomes, so no progress dialog stays behind the result.
            this.presenter.getView().hideSavingMessage();
            if(response.isState()) {
                this.presenter.getView().showSavingCompleted(true);
                // Posted only after showSavingCompleted(true) and only while a view is attached,
                // so a detached view means no event.
                Application.getInstance().appComponent.bus().post(new GradebookEvaluationSavedDeletedEvent());
            } else {
                this.presenter.getView().showDeletingError(response.getErrors());
            }
        }

    }
}
