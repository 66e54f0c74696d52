/*
 * Presenter for the multi-layout contract that adds nothing to RxMvpBasePresenter. Its empty
 * @Inject constructor lets Dagger create it.
 */
package be.garvevel.mobile.multilayout;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;

import javax.inject.Inject;

public final class SMSCListModulePresenter extends RxMvpBasePresenter<SMSCMultiLayoutContract.View> implements SMSCMultiLayoutContract.Presenter {
    @Inject
    public SMSCListModulePresenter() {
    }
}
