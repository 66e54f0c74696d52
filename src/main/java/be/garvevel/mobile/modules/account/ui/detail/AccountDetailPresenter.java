package be.garvevel.mobile.modules.account.ui.detail;

import javax.inject.Inject;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.model.User;

/**
 * Removes an account from this device.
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
}
