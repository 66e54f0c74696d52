package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Holds the grade being edited and saves it through the save-grades use case; the editor view
 * reads and writes its fields.
 */
public interface EvaluationGradeEditorContract$Presenter extends MvpPresenter<EvaluationGradeEditorContract$View> {
}
