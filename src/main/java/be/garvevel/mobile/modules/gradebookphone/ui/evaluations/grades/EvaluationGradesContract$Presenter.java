/*
 * Drives the evaluation grades screen from data the fragment hands over once, then answers its
 * loading and click events. The fragment calls init in onViewCreated and loadGrades from
 * onActivityCreated and refreshes, so init always comes first. Saved-grade events and row and
 * header clicks arrive through the other calls.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment calls init before loadGrades.
 */
public interface EvaluationGradesContract$Presenter extends MvpPresenter<EvaluationGradesContract$View> {

    void init(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponseObject,
              ArrayList<Pupil> pupils, Period period, Evaluation evaluation, HashMap<Long, List<Component>> components,
              ArrayList<Course> courses, ArrayList<Column> columns);

    /**
     * ignoreCache is the fragment's pullToRefresh flag: false on the first load, true for a swipe
     * refresh or the empty view's retry.
     */
    void loadGrades(boolean ignoreCache);

    /**
     * position is passed through unchanged from the adapter's row click.
     */
    void loadGrade(PupilGradePresence pupilGradePresence, int position);

    /**
     * The fragment calls this only with a non-null grade, after dropping events without one.
     */
    void gradeSaved(Grade grade);

    void onClickEvaluation();
}
