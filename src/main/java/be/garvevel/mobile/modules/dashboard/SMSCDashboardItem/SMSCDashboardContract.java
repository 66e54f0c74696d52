/*
 * Covers only the view side. The presenter declares nothing beyond attaching and detaching its
 * view, and Component is empty. A view either shows its rows through showData or shows the empty
 * state.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of a dashboard block list: its rows, or its empty state.
 */
public interface SMSCDashboardContract {

    interface View extends MvpView {
        void dismissLoading();

        void showContent();

        void showData(List<SMSCDashboardItem> data);

        void showEmptyState();
    }

    interface Presenter extends MvpPresenter<View> {
    }

    interface Component {
    }
}
