/*
 * Passes a list of project grades that is already loaded on to the attached view and chooses
 * between its empty and content states; nothing is fetched here. When no view is attached the call
 * does nothing, so the grades are not kept and loadGrades must run again once a view is attached.
 */
package be.garvevel.mobile.modules.grades.ui.projects.grades;

import be.garvevel.mobile.model.grades.ProjectGrade;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows the project grades it is given, as the evaluation grades presenter does for evaluations.
 */
public class ProjectGradesPresenter extends MvpBasePresenter<ProjectGradesContract$View> implements ProjectGradesContract$Presenter {

    @Inject
    public ProjectGradesPresenter() {
    }

    /**
     * Data is set before the empty or content state is chosen, so the adapter is filled even when
     * the list is empty.
     */
    @Override
    public void loadGrades(ArrayList<ProjectGrade> grades, boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().setData(grades);
            if (grades.isEmpty()) {
                getView().showEmpty();
            } else {
                getView().showContent();
            }
        }
    }
}
