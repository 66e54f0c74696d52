/*
 * MVP contract between the add-account screen and its presenter. The presenter receives the
 * platforms typed and submitted, and answers through the view with an icon state, the end of the
 * progress dialog, or the login page uri to open.
 */
package be.garvevel.mobile.modules.account;

import android.net.Uri;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the add-account screen.
 */
public interface AddAccountContract {

    /**
     * View side of the add-account screen; the three icon methods show the loading, valid and
     * invalid states.
     */
    interface View extends MvpView {
        void showLoadingIcon();
        void showValidIcon();
        void showInvalidIcon();
        void dismissProgressDialog();
        void startLoginWithURL(Uri uri);
    }

    /**
     * Presenter side of the add-account screen: the platform typed so far is verified, and the
     * login starts for the platform submitted.
     */
    interface Presenter extends MvpPresenter<View> {
        void platformChanged(String platform);
        void logIn(String platform);
    }
}
