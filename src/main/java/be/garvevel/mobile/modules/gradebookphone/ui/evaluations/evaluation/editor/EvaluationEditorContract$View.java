/*
 * Two-way surface of the evaluation editor: getters hand the presenter the raw form state to
 * validate, and show methods report results or ask follow-up questions. Several show methods lead
 * back into the presenter. For example, in EvaluationEditorView showCumulOrFormulaWarning
 * continues with checkSubEvaluations and showCountInCumulOrFormulaPicker with
 * validateAndSaveEvalProperties.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation editor form: the presenter reads the entered values from it and tells it how
 * saving went.
 */
public interface EvaluationEditorContract$View extends MvpView {

    /**
     * EvaluationEditorView returns 0 when no course is checked, and getSelectedComponentId does
     * the same for components.
     */
    long getSelectedCourseId();

    long getSelectedComponentId();

    String getTitle();

    String getShort();

    /**
     * Returned as text for the presenter to parse; EvaluationEditorView turns a decimal comma into
     * a point, so "7,5" comes back as "7.5".
     */
    String getMax();

    boolean isPublishChecked();

    boolean isCountChecked();

    boolean isRecalcChecked();

    boolean isTypeGradesSelected();

    boolean isCumulateChecked();

    boolean isCumulateGlobalChecked();

    List<String> getSelectedCumuls();

    void setTitleError(String error);

    void setPublishDateError(String error);

    void setMaxError(String error);

    void showComponents(boolean hideNone, List<Component> components, Long selectedComponentId, boolean disableInput);

    void setCumulColumnsText(ArrayList<CumulColumn> cumulColumns);

    /**
     * Paired with hideSavingMessage, which each response consumer calls before reporting.
     */
    void showSavingMessage();

    void hideSavingMessage();

    /** The editor closes; changed tells whether the server took a change. */
    void showSavingCompleted(boolean changed);

    void showSavingError();

    void showSavingError(int statusCode);

    void showSavingPropertiesFailed();

    void showSavingErrorInvalidMax(float lowestMax);

    void showDeletingError(List<DeleteEvaluationResponseObject.Error> errors);

    void showCountInCumulOrFormulaPicker(Evaluation evaluation);

    void showCumulOrFormulaWarning(Evaluation evaluation);

    void showWarningEnablingCountUsedInCumulationColumns();

    void showAttachCumulColumnsDialog(List<CumulColumn> cumulColumns);

    void showChildColumns(ArrayList cumulColumns, List<CumulColumn> childColumns);
}
