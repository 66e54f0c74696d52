package be.garvevel.mobile.modules.myCourses.conference;

/**
 * Stateless UI state, so a single shared instance is used for every comparison.
 */
public final class Loading extends ConferenceUiState {

    public static final Loading INSTANCE = new Loading();

    private Loading() {
    }
}
