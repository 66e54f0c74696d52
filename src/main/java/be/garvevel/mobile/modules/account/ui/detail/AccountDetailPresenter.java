/*
 * Backs the account detail screen. removeAccount deletes the user through UserManager and then
 * tells an attached view. savePinCode writes the PIN into the copy stored under the account's
 * unique ID, not into the object passed in.
 */
package be.garvevel.mobile.modules.account.ui.detail;

import javax.inject.Inject;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.model.User;

/**
 * Removes an account from this device, or stores the PIN code it asks for at start.
 */
public class AccountDetailPresenter extends RxMvpBasePresenter<AccountDetailContract.View>
        implements AccountDetailContract.Presenter {

    private final UserManager userManager;

    @Inject
    public AccountDetailPresenter(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void removeAccount(User account) {
        userManager.deleteUser(account);
        if (isViewAttached()) {
            getView().accountRemoved();
        }
    }

    @Override
    public void savePinCode(User account, String pinCode) {
        User stored = userManager.getUser(account.getGarvevelUniqueID());
        // When no user is stored under that ID, the PIN is dropped and nothing is saved or
        // reported.
        if (stored != null) {
            stored.setPinCode(pinCode);
            userManager.saveUser(stored);
        }
    }
}
