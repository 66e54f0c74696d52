/*
 * Turns the save-grades use case's result for one grade into view calls on the presenter it holds.
 * A closed period shows that message, and a failure shows the grade with a pupil-and-title line.
 * It reads the presenter's mPupilGradePresence and mEvaluation when the callback runs, so the text
 * reflects what those fields hold when the result arrives, not when the save started.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;

/**
 * This receives the result of one grade save. Callbacks can arrive after the view has been
 * detached, so every view call is guarded.
 */
public class SaveGradeListener implements SaveGradesUseCase.Listener {
    public final EvaluationGradeEditorPresenter presenter;

    public SaveGradeListener(EvaluationGradeEditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void periodIsClosed() {
        // This skips the message when no view is attached, because getView() would have nothing to
        // show it on.
        if (presenter.isViewAttached()) {
            presenter.getView().showPeriodIsCloseMessage();
        }
    }

    @Override
    public void savingGradeFailed(Grade grade) {
        if (presenter.isViewAttached()) {
            // This builds the text shown under the error, in the form "<pupil full name>:
            // <evaluation title>".
            String infoText = presenter.mPupilGradePresence.getPupil().getFullName() + ": " + presenter.mEvaluation.getTitle();
            presenter.getView().showSavingGradeFailed(grade, infoText);
        }
    }

    /**
     * A successful save changes nothing in the view.
     */
    @Override
    public void success(Grade grade) {
    }
}
