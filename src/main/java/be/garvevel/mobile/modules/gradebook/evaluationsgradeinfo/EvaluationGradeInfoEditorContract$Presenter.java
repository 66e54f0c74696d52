/*
 * Presenter side of the grade-info editor contract, typed to its view.
 */
package be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface EvaluationGradeInfoEditorContract$Presenter extends MvpPresenter<EvaluationGradeInfoEditorContract$View> {
}
