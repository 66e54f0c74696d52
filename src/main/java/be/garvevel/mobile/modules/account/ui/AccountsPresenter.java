/*
 * Presenter that subscribes to the user manager's sorted stream of users. The work runs on the IO
 * scheduler and results arrive on the UI thread. The subscription is kept through addDisposable.
 * Each list or error reaches the view only while a view is attached, and is dropped otherwise.
 */
package be.garvevel.mobile.modules.account.ui;

import javax.inject.Inject;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.UserManager;

/**
 * Loads the stored accounts, last logged in first.
 */
public class AccountsPresenter extends RxMvpBasePresenter<AccountsContract.View>
        implements AccountsContract.Presenter {

    private final UserManager userManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public AccountsPresenter(UserManager userManager, SchedulerProvider schedulerProvider) {
        this.userManager = userManager;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadAccounts() {
        addDisposable(userManager.getUsersSortedByLastLoggedInDate()
                .compose(schedulerProvider.observableTransformIoToUi())
                .subscribe(accounts -> {
                    if (isViewAttached()) {
                        getView().showAccounts(accounts);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                }));
    }
}
