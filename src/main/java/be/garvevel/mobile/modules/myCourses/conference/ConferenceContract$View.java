package be.garvevel.mobile.modules.myCourses.conference;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ConferenceContract$View extends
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
