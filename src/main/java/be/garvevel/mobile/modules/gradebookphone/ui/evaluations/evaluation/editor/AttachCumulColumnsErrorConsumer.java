/*
 * Error handler for the cumulation column request: it writes the failure to the Timber log and
 * touches neither presenter nor view.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Errors are only logged, and the view is left as it is.
 */
public class AttachCumulColumnsErrorConsumer implements Consumer<Throwable> {
    public AttachCumulColumnsErrorConsumer(EvaluationEditorPresenter presenter) {
    }

    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
