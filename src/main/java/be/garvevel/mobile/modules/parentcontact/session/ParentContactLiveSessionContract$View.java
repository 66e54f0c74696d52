package be.garvevel.mobile.modules.parentcontact.session;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;

/**
 * Besides the MvpLceeView states, it can open a URL and toggle the action button.
 */
public interface ParentContactLiveSessionContract$View extends MvpLceeView<ParentContactLiveSessionUiState> {
    void launchOtpUrl(String otpUrl);

    void enableButton();

    void disableButton();
}
