/*
 * Passes the server's child columns to the view, together with the cumulation columns given at
 * construction, so the view gets both in one call. Nothing happens once the view is detached.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.model.gradebook.CumulColumn;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the child columns together with the cumulation columns captured when this consumer was
 * created.
 */
public class ChildColumnsConsumer implements Consumer<List<CumulColumn>> {
    /**
     * Set once at construction and passed on unchanged with every answer.
     */
    public final ArrayList cumulCols;
    public final EvaluationEditorPresenter presenter;

    public ChildColumnsConsumer(EvaluationEditorPresenter presenter, ArrayList cumulCols) {
        this.presenter = presenter;
        this.cumulCols = cumulCols;
    }

    public void accept(List<CumulColumn> response) {
        if(this.presenter.isViewAttached()) {
            this.presenter.getView().showChildColumns(this.cumulCols, response);
        }

    }
}
