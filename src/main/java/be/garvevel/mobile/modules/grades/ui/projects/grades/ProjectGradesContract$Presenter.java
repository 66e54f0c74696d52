/*
 * Declares the single call the project grades view makes on its presenter, bound to
 * ProjectGradesContract$View.
 */
package be.garvevel.mobile.modules.grades.ui.projects.grades;

import be.garvevel.mobile.model.grades.ProjectGrade;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

/**
 * Shows a course's project grades as they are given, with no loading.
 */
public interface ProjectGradesContract$Presenter extends MvpPresenter<ProjectGradesContract$View> {

    /**
     * grades is the list the fragment read from its arguments, and pullToRefresh is passed through
     * from loadData.
     */
    void loadGrades(ArrayList<ProjectGrade> grades, boolean pullToRefresh);
}
