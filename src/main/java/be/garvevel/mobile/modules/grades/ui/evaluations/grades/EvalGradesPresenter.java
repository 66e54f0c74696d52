/*
 * Passes the given grades straight to the view without fetching; the view gets setData first, then
 * showEmpty for an empty list or showContent otherwise.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import be.garvevel.mobile.model.grades.GradesGrade;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class EvalGradesPresenter extends MvpBasePresenter<EvalGradesContract$View> implements EvalGradesContract$Presenter {
    @Inject
    public EvalGradesPresenter() {
    }

    @Override
    public void loadGrades(ArrayList<GradesGrade> grades, boolean pullToRefresh) {
        // setData runs before the state switch, so an empty list still clears the adapter before
        // the empty view appears.
        getView().setData(grades);
        if (grades.isEmpty()) {
            getView().showEmpty();
        } else {
            getView().showContent();
        }
    }
}
