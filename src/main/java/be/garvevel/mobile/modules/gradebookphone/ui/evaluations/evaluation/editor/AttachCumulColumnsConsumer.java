/*
 * Receives the cumulation columns from the server and, while a view is still attached, shows the
 * attach dialog with them; otherwise the list is dropped.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.model.gradebook.CumulColumn;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Shows the dialog for attaching cumulation columns with the list the server returned.
 */
public class AttachCumulColumnsConsumer implements Consumer<List<CumulColumn>> {
    public final EvaluationEditorPresenter presenter;

    public AttachCumulColumnsConsumer(EvaluationEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(List<CumulColumn> response) {
        // The view may have been detached while the request was running.
        if(this.presenter.isViewAttached()) {
            this.presenter.getView().showAttachCumulColumnsDialog(response);
        }

    }
}
