/*
 * MVP contract for one account's detail: the presenter removes an account or saves a PIN code for
 * it, and tells the view once the removal is done.
 */
package be.garvevel.mobile.modules.account.ui.detail;

import be.garvevel.mobile.model.User;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of an account's detail: removing the account from this device, keeping its PIN code.
 */
public interface AccountDetailContract {

    interface View extends MvpView {
        void accountRemoved();
    }

    interface Presenter extends MvpPresenter<View> {
        void removeAccount(User account);

        void savePinCode(User account, String pinCode);
    }

    interface Component {
    }
}
