/*
 * Pairs the course list view with a presenter that loads the children of a parent item. The view
 * is a load-content-empty-error view whose data is typed only as Object, and the same call serves
 * both the course and upload listings.
 */
package be.garvevel.mobile.modules.courses.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.courses.Item;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract between the course list (or upload zone list) and its presenter; the data is the
 * list of child items.
 */
public interface CoursesListContract {
    interface View extends MvpLceeView<Object> {
    }

    interface Presenter extends MvpPresenter<View> {
        void loadItems(boolean pullToRefresh, Item parent, boolean forUpload);
    }
}
