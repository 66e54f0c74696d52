/*
 * MVP contract for the account list: loadAccounts asks for the accounts, and the view receives
 * either the list or an error. Component declares nothing.
 */
package be.garvevel.mobile.modules.account.ui;

import java.util.List;

import be.garvevel.mobile.model.User;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the account list: the accounts stored on this device, last used first.
 */
public interface AccountsContract {

    interface View extends MvpView {
        void showAccounts(List<User> accounts);

        void showError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadAccounts();
    }

    interface Component {
    }
}
