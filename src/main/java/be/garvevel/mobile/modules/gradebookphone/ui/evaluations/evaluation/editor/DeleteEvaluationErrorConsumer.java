/*
 * Handles a failed delete request: it hides the progress dialog and shows the saving error with
 * the status code that OkHttpUtils takes from the throwable. A detached view gets nothing.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

/**
 * Hides the progress and reports the HTTP status taken from the failure.
 */
public class DeleteEvaluationErrorConsumer implements Consumer<Throwable> {
    public final EvaluationEditorPresenter presenter;

    public DeleteEvaluationErrorConsumer(EvaluationEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Throwable throwable) {
        // Nothing is posted on the bus here, unlike a successful delete.
        if(this.presenter.isViewAttached()) {
            this.presenter.getView().hideSavingMessage();
            this.presenter.getView().showSavingError(OkHttpUtils.getStatusCodeFromThrowable(throwable));
        }

    }
}
