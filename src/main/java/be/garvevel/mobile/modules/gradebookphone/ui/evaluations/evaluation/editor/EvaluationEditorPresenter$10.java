package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.model.gradebook.CumulColumn;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Shows the dialog for attaching cumulation columns with the list the server returned.
 */
public class EvaluationEditorPresenter$10 implements Consumer<List<CumulColumn>> {
    public final EvaluationEditorPresenter presenter;

    public EvaluationEditorPresenter$10(EvaluationEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(List<CumulColumn> response) {
        if(this.presenter.isViewAttached()) {
            this.presenter.getView().showAttachCumulColumnsDialog(response);
        }

    }
}
