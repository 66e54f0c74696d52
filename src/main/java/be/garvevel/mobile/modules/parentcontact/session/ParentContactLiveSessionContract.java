/*
 * Sets the calls between a live session screen and its presenter. The presenter receives a session
 * id, loads the ParentContactLiveSessionUiState, and answers start, join and share requests. The
 * view renders that state, opens a URL and enables or disables its button.
 */
package be.garvevel.mobile.modules.parentcontact.session;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract of the screen: the view and the presenter that drives it.
 */
public interface ParentContactLiveSessionContract {
    /**
     * Besides the MvpLceeView states, it can open a URL and toggle the action button.
     */
    interface View extends MvpLceeView<ParentContactLiveSessionUiState> {
        void launchOtpUrl(String otpUrl);

        void enableButton();

        void disableButton();
    }

    interface Presenter extends MvpPresenter<View> {
        void init(String sessionId);

        /**
         * showLoading and refresh are independent flags, so any of the four combinations can be
         * passed.
         */
        void loadSession(boolean showLoading, boolean refresh);

        void start();

        void join();

        String getShareUrl();
    }
}
