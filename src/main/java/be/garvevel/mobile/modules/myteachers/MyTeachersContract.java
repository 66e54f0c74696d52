/*
 * The MVP contract of the teachers screen. The presenter loads the people and drives loading,
 * content and error states. It also owns the list or grid choice, pushing it to the view through
 * setViewMode.
 */
package be.garvevel.mobile.modules.myteachers;

import java.util.List;

import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.model.teacher.Person;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the "my teachers" module: the teachers (and mentors) of the logged-in pupil, as a
 * list or a grid.
 */
public interface MyTeachersContract {

    interface View extends MvpView {
        /**
         * pullToRefresh picks the swipe spinner over the full-screen progress.
         */
        void showLoading(boolean pullToRefresh);

        void setData(List<Person> people);

        void showContent();

        void showError(Throwable error);

        void setViewMode(ViewMode viewMode);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadData(boolean pullToRefresh);

        void changeViewMode(ViewMode viewMode);
    }

    /**
     * Declares no members.
     */
    interface Component {
    }
}
