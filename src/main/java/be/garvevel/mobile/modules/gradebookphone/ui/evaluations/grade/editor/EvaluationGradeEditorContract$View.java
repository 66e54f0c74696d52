/*
 * Declares the calls a grade editor presenter makes on its screen. It can build a calculator or a
 * ratings input for an evaluation and pupil presence, remove either input or disable input, and
 * report a failed save, a closed period or the not-in-lesgroup case.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * One pupil's grade for one evaluation: a calculator or a ratings picker, and the messages of
 * saving.
 */
public interface EvaluationGradeEditorContract$View extends MvpView {

    void initCalculatorView(Evaluation evaluation, PupilGradePresence gradePresence);

    void initRatingsView(Evaluation evaluation, PupilGradePresence gradePresence);

    void showSavingGradeFailed(Grade grade, String infoText);

    void deleteRatingsView();

    void deleteCalculatorView();

    void disableInput();

    void showPupilNotInLesgroupMessage();

    void showPeriodIsCloseMessage();

    void showPeriod(boolean isOpenPeriod);
}
