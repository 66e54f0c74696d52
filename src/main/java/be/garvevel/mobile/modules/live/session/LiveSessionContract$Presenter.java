package be.garvevel.mobile.modules.live.session;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface LiveSessionContract$Presenter extends MvpPresenter<LiveSessionContract$View> {
    /**
     * Gives the presenter the session id that the other calls work with.
     */
    void init(String sessionId);

    void join();

    void loadSession(boolean pullToRefresh, boolean showProgress);

    /**
     * The three flags choose audio, video and recording for the session being started.
     */
    void start(boolean withAudio, boolean withVideo, boolean recorded);
}
