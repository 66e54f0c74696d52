package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;

import java.util.List;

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

    /**
     * Shows the rows the block was given, or its empty state when there are none.
     */
    public void loadItems(List<SMSCDashboardItem> items) {
        if (!isViewAttached()) {
            return;
        }
        if (items.isEmpty()) {
            getView().dismissLoading();
            getView().showEmptyState();
        } else {
            getView().showData(items);
            getView().showContent();
        }
    }
}
