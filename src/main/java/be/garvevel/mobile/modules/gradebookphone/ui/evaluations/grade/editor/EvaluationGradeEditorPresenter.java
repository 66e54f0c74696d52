/*
 * Holds the state that the grade editor view works on: the pupil's grade presence, the evaluation,
 * the period, the gradebook context, the shared gradebook and the save use case.
 * EvaluationGradeEditorView casts its presenter to this class and reads these public fields
 * directly.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class EvaluationGradeEditorPresenter extends MvpBasePresenter<EvaluationGradeEditorContract$View> implements EvaluationGradeEditorContract$Presenter {

    /**
     * Taken from the application's component once, when the presenter is constructed.
     */
    public SaveGradesUseCase mSaveGradesUseCase = Application.getInstance().appComponent.saveGradesUseCase();

    public PupilGradePresence mPupilGradePresence;
    public Evaluation mEvaluation;
    public Period mPeriod;
    public GradebookContext mGradebookContext;
    public SharedGradebook mSharedGradebook;

}
