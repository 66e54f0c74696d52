/*
 * Declares the Mosby MVP pair for a course list: the presenter's loadData fetches the children of
 * an Item, and the view gets either the resulting Item list through showData or the failure
 * through showError.
 */
package be.garvevel.mobile.modules.myCourses;

import be.garvevel.mobile.model.courses.Item;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * MVP contract between a "my courses" list and its presenter.
 */
public interface MyCoursesContract {
    interface View extends MvpView {
        void showData(List<Item> data);

        void showError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads the children of item, or of the root item when item is null.
         */
        void loadData(Item item, boolean forceNoCache);
    }
}
