/*
 * Connects the dashboard absences widget to its presenter. The view accepts the absence list, a
 * request to hide its spinner and an error. The presenter adds nothing beyond Mosby's attach and
 * detach.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui;

import be.garvevel.mobile.model.lvs.Absent;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * MVP contract between the dashboard absences widget and its presenter.
 */
public interface DashboardAbsenceContract {
    interface View extends MvpView {
        void setData(List<Absent> data);

        void hideSpinner();

        void showError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<View> {
    }
}
