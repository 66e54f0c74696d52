package be.garvevel.mobile.modules.live;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface LiveSessionsContract$Presenter extends MvpPresenter<LiveSessionsContract$View> {
    /**
     * pullToRefresh separates a refresh the user started from the first load.
     */
    void loadSessions(boolean pullToRefresh);
}
