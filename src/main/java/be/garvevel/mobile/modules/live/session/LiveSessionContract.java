package be.garvevel.mobile.modules.live.session;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * MVP contract of the screen: the view and the presenter that drives it.
 */
public interface LiveSessionContract {
    interface View extends MvpLceeView<LiveSessionUiState> {
        /**
         * Paired with enableButton so the presenter can switch the action button off and on.
         */
        void disableButton();

        void enableButton();

        void launchOtpUrl(String url);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Gives the presenter the session id that the other calls work with.
         */
        void init(String sessionId);

        void join();

        void loadSession(boolean pullToRefresh, boolean showProgress);

        /**
         * The three flags choose whether participants may use camera, chat and microphone in the
         * session being started.
         */
        void start(boolean participantsCamOption, boolean participantsChatOption, boolean participantsMicOption);
    }
}
