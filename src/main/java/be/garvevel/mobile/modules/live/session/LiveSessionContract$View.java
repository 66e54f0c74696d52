package be.garvevel.mobile.modules.live.session;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;

public interface LiveSessionContract$View extends MvpLceeView<LiveSessionUiState> {
    /**
     * Paired with enableButton so the presenter can switch the action button off and on.
     */
    void disableButton();

    void enableButton();

    void launchOtpUrl(String url);
}
