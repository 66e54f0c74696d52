/*
 * Connects the live sessions list screen to its presenter. The presenter loads sessions on request
 * and hands them to the view through the MvpLceeView methods, with the list as content.
 */
package be.garvevel.mobile.modules.live;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.live.models.SessionUiModel;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the view and the presenter that drives it.
 */
public interface LiveSessionsContract {
    /**
     * The wildcard lets a list of any SessionUiModel subtype be shown as content.
     */
    interface View extends MvpLceeView<List<? extends SessionUiModel>> {
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * pullToRefresh separates a refresh the user started from the first load.
         */
        void loadSessions(boolean pullToRefresh);
    }
}
