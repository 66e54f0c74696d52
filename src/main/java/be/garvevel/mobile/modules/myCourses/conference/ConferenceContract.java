/*
 * Declares the Mosby MVP pair for the conference screen. The presenter declares nothing beyond
 * Mosby's attach and detach, so every call in this contract goes from presenter to view: whole
 * ConferenceUiState values such as Loading or NoSession go to render, and links go to launchUrl.
 */
package be.garvevel.mobile.modules.myCourses.conference;

import androidx.annotation.NonNull;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * MVP contract of the screen: the view and the presenter that drives it.
 */
public interface ConferenceContract {
    interface View extends
                                    MvpView {

        /**
         * Draws one complete UI state, such as Loading or NoSession, replacing whatever was shown
         * before.
         */
        void render(
            @NonNull final ConferenceUiState state
        );

        /**
         * Asks the view to open the given URL, which must not be null.
         */
        void launchUrl(@NonNull final String url);
    }

    /**
     * Presenter side of the conference screen; it adds nothing to the Mosby base presenter.
     */
    interface Presenter
        extends MvpPresenter<View> {
    }
}
