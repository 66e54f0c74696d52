package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;

import javax.inject.Inject;

/**
 * Adds no behaviour of its own; it exists so the contract's view can be attached through the base
 * presenter and injected.
 */
public final class SMSCDashboardPresenter extends RxMvpBasePresenter<SMSCDashboardContract.View>
        implements SMSCDashboardContract.Presenter {

    @Inject
    public SMSCDashboardPresenter() {
    }
}
