/*
 * Actions the evaluation editor triggers on its presenter: component lists per course, save with
 * its validation and cumulation steps, delete, and cumulation column attachment. Dialogs in the
 * view call back into checkSubEvaluations and validateAndSaveEvalProperties to continue a save
 * that is already under way.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * Saves a new evaluation or an existing evaluation's properties, after checking the form and,
 * where needed, the server's cumulation and maximum rules; deletes an evaluation.
 */
public interface EvaluationEditorContract$Presenter extends MvpPresenter<EvaluationEditorContract$View> {

    void addComponents(boolean hideNone, Course course);

    void checkSubEvaluations(Evaluation toSave);

    void connectToCumulColumns(List<String> cumulColumnIds, boolean onlyColumnsInPeriod);

    void save();

    boolean validate();

    void validateAndSaveEvalProperties(Evaluation evaluation, boolean countInCumul);

    void delete();

    void countChecked();

    void attachCumulColumns();
}
