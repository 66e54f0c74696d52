/*
 * Pairs a view that has loading, content, error and empty states with a presenter that loads news
 * of one NewsType. The view's data is typed only as Object.
 */
package be.garvevel.mobile.modules.news.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.news.models.NewsType;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract between a news list and its presenter; the data is the list of news.
 */
public interface NewsListContract {
    interface View extends MvpLceeView<Object> {
    }

    interface Presenter extends MvpPresenter<View> {
        void loadNewsItems(boolean pullToRefresh, NewsType type);
    }
}
