/*
 * Handles the end of a successful project delete: when the screen is still attached it closes the
 * progress dialog and reports the deletion, and in every case it posts a
 * GradebookProjectSavedDeletedEvent on the presenter's bus carrying the deleted project's id.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import be.garvevel.mobile.events.GradebookProjectSavedDeletedEvent;

import io.reactivex.functions.Action;

/**
 * Completion handler for a delete request.
 */
public class ProjectDeletedAction implements Action {
    /**
     * Only read here: the view, the bus and mProject all come from this presenter at the moment
     * run executes.
     */
    public final ProjectEvaluationEditorPresenter presenter;

    public ProjectDeletedAction(ProjectEvaluationEditorPresenter projectEvaluationEditorPresenter) {
        this.presenter = projectEvaluationEditorPresenter;
    }

    @Override
    public void run() throws Exception {
        // The view may be gone when the request ends, so UI calls are guarded, but the bus event
        // is still posted so other screens refresh.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().dismissProgressDialog();
            this.presenter.getView().projectDeleted();
        }
        // The first flag marks a delete; mProject must have an id here, or intValue() throws.
        this.presenter.bus.post(new GradebookProjectSavedDeletedEvent(true, this.presenter.mProject.getId().intValue(), false));
    }
}
