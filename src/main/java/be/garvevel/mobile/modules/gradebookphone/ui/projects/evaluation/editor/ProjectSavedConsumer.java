/*
 * Handles a successful project save: it closes the progress dialog and reports the save to a
 * still-attached view, then posts a GradebookProjectSavedDeletedEvent with the id the save
 * returned.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import be.garvevel.mobile.events.GradebookProjectSavedDeletedEvent;

import io.reactivex.functions.Consumer;

/**
 * Success handler for a save, receiving the id the server returned.
 */
public class ProjectSavedConsumer implements Consumer<Long> {
    /**
     * Read when accept runs, so the creation flag reflects mProject's id at that moment, not at
     * construction.
     */
    public final ProjectEvaluationEditorPresenter presenter;

    public ProjectSavedConsumer(ProjectEvaluationEditorPresenter projectEvaluationEditorPresenter) {
        this.presenter = projectEvaluationEditorPresenter;
    }

    @Override
    public void accept(Long projectId) throws Exception {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().dismissProgressDialog();
            this.presenter.getView().projectSaved();
        }
        // A null id on mProject means the project was new, so the last flag reports a creation;
        // the id from the server is sent, not the local one.
        this.presenter.bus.post(new GradebookProjectSavedDeletedEvent(false, projectId, this.presenter.mProject.getId() == null));
    }
}
