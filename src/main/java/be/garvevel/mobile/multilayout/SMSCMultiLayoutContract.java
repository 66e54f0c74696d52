/*
 * Gives a Mosby view the calls needed for a module list: deliver the items, switch between content
 * and empty state, and end loading. The presenter side keeps only Mosby's attach and detach.
 */
package be.garvevel.mobile.multilayout;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * MVP contract of the list/grid module screen (SMSCMultiLayoutFragment).
 */
public interface SMSCMultiLayoutContract {

    interface View extends MvpView {

        void showEmptyState();

        void showContent();

        void showData(List<SMSCMultiLayoutItem> items);

        void dismissLoading();
    }

    /**
     * Adds nothing to the Mosby base presenter: the hosting screen hands the data to the view.
     */
    interface Presenter extends MvpPresenter<View> {
    }
}
