package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Marker contract binding the editor presenter to its view type, so Mosby attaches only an editor
 * view here.
 */
public interface ProjectEvaluationEditorContract$Presenter extends MvpPresenter<ProjectEvaluationEditorContract$View> {

}
