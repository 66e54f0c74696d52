/*
 * Turns the server's yes/no answer, given after count was ticked, into a warning on the attached
 * view.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import io.reactivex.functions.Consumer;

/**
 * Shows the warning only when the server answers true.
 */
public class CountInCumulationWarningConsumer implements Consumer<Boolean> {
    public final EvaluationEditorPresenter presenter;

    public CountInCumulationWarningConsumer(EvaluationEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Boolean aBoolean) {
        // A false answer, or a detached view, shows nothing.
        if(aBoolean && this.presenter.isViewAttached()) {
            this.presenter.getView().showWarningEnablingCountUsedInCumulationColumns();
        }

    }
}
