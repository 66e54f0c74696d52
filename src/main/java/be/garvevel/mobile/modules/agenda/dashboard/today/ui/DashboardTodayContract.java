/*
 * Pairs the today block's view with its presenter. The view can start a load, forcing a refresh or
 * not, and the presenter reports back through setData, hideSpinner and the content, empty or error
 * states.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui;

import be.garvevel.mobile.model.agenda.AgendaItem;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * MVP contract between the dashboard "today" widget and its presenter.
 */
public interface DashboardTodayContract {
    interface View extends MvpView {
        void loadData(boolean forceRefresh);

        void setData(List<AgendaItem> dayItems);

        void hideSpinner();

        void showContent();

        void showEmptyState();

        void showError(Throwable e);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads today and the next school day (through Monday on a Friday).
         */
        void loadTodayAndTomorrowItems(boolean forceRefresh);
    }
}
