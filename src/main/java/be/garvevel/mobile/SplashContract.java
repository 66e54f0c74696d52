/*
 * Pairs the splash view and presenter in MVP style. The presenter, attached to a View, answers
 * checkConnectivity by calling showNoConnectionError or goToActivity. checkNotification hands it a
 * Context and a data Bundle to inspect.
 */
package be.garvevel.mobile;

import android.content.Context;
import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the splash screen: the presenter checks the connection and logs in automatically,
 * the view shows the connection error or goes on to the screen the login leads to.
 */
public interface SplashContract {

    /**
     * The screens the splash screen can go on to.
     */
    enum ActivityType {
        MAIN,
        ADDACCOUNT,
        ACCOUNTS,
        EULA
    }

    /**
     * Why the splash screen cannot go on.
     */
    enum ErrorCode {
        no_error,
        no_connection,
        maintenance
    }

    /**
     * These are the calls a presenter makes on the attached view once it has decided what the
     * splash screen does next.
     */
    interface View extends MvpView {
        void showNoConnectionError();

        void goToActivity(ActivityType type, boolean hasOtherUser);
    }

    interface Presenter extends MvpPresenter<View> {
        void checkConnectivity();

        void checkNotification(Context context, Bundle data);
    }
}
