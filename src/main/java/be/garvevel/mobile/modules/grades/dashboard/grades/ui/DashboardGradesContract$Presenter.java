/*
 * Declares the dashboard grades presenter; loadGrades takes whether the load came from a
 * pull-to-refresh.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface DashboardGradesContract$Presenter extends MvpPresenter<DashboardGradesContract$View> {
    void loadGrades(boolean refresh);
}
