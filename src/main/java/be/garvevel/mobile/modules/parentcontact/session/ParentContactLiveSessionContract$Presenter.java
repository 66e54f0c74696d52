package be.garvevel.mobile.modules.parentcontact.session;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ParentContactLiveSessionContract$Presenter extends MvpPresenter<ParentContactLiveSessionContract$View> {
    void init(String sessionId);

    /**
     * showLoading and refresh are independent flags, so any of the four combinations can be
     * passed.
     */
    void loadSession(boolean showLoading, boolean refresh);

    void start();

    void join();

    String getShareUrl();
}
