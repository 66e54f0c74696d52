package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

/**
 * Dagger component of the evaluation grades screen; the presenter itself comes from the app
 * component.
 */
public interface EvaluationGradesContract$Component {
}
