/*
 * The presenter loads the block list on request and answers either with the finished list or with
 * an error. Component declares nothing.
 */
package be.garvevel.mobile.modules.dashboard;

import java.util.List;

import be.garvevel.mobile.model.DashboardItem;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the home dashboard: the blocks the platform allows, in the user's order, with their
 * badges.
 */
public interface DashboardContract {

    interface View extends MvpView {
        void onDashboardItemsReceived(List<DashboardItem> dashboardItems);

        void showError(Throwable error);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadDashboardItems();
    }

    interface Component {
    }
}
