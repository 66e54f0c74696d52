/*
 * Holds the evaluation, the pupil's grade and presence, and the available extra-code options. On
 * construction it loads the grade, attaches the view and pushes the initial comment, extra codes
 * and day presence into it. The view then reads and changes mGrade directly and calls
 * showExtraCodes to redraw.
 */
package be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.LinkedHashMap;

public class EvaluationGradeInfoEditorPresenter extends MvpBasePresenter<EvaluationGradeInfoEditorContract$View> implements EvaluationGradeInfoEditorContract$Presenter {
    public Evaluation mEvaluation;
    public Grade mGrade;
    public LinkedHashMap<String, Option> mGradeInfoOptions;
    public PupilGradePresence mPupilGradePresence;

    public EvaluationGradeInfoEditorPresenter(EvaluationGradeInfoEditorContract$View evaluationGradeInfoEditorContract$View, Evaluation evaluation, LinkedHashMap<String, Option> linkedHashMap, PupilGradePresence pupilGradePresence) {
        this.mEvaluation = evaluation;
        this.mGradeInfoOptions = linkedHashMap;
        this.mPupilGradePresence = pupilGradePresence;
        // A fresh Grade is always created, so mGrade is never null; it is filled from the pupil's
        // grade only when one exists, otherwise it starts empty.
        this.mGrade = new Grade();
        if (pupilGradePresence.getGrade() != null) {
            this.mGrade.initGrade(pupilGradePresence.getGrade());
        }
        attachView(evaluationGradeInfoEditorContract$View);
        showExtraCodes();
        if (isViewAttached()) {
            Grade grade = this.mGrade;
            if (grade != null) {
                getView().showComment(grade.getInfo());
            }
            getView().showPresencesThisDay(this.mPupilGradePresence.getPresence(), DateFormatters.getSchoolyearFromDate(this.mEvaluation.getDate(), DateFormatters.yyyyMMdd));
        }
    }

    /**
     * Redraws the option list from mGradeInfoOptions and the grade's current items, and does
     * nothing when no view is attached.
     */
    public final void showExtraCodes() {
        if (isViewAttached()) {
            getView().showExtraCodes(this.mGradeInfoOptions, this.mGrade.getItems());
        }
    }
}
