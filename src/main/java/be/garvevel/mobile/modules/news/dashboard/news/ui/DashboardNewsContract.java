/*
 * The contract of the dashboard news widget. The view is an MvpLceeView of News lists, so it shows
 * loading, content, empty or error states. The presenter triggers loading.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.news.models.News;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * MVP contract between the dashboard news widget and its presenter.
 */
public interface DashboardNewsContract {
    interface View extends MvpLceeView<List<News>> {
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads the recent news; without pullToRefresh the cached data is kept until it expires.
         */
        void loadNews(boolean pullToRefresh);
    }
}
