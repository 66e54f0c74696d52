/*
 * Presenter contract for the course grades screen: loadGrades receives the grade list to show and
 * the pull-to-refresh flag.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import be.garvevel.mobile.model.grades.GradesGrade;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

public interface EvalGradesContract$Presenter extends MvpPresenter<EvalGradesContract$View> {
    void loadGrades(ArrayList<GradesGrade> grades, boolean pullToRefresh);
}
