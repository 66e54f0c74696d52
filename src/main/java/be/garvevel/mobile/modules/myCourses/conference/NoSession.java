package be.garvevel.mobile.modules.myCourses.conference;

/**
 * Stateless state meaning there is no session, kept as one shared singleton.
 */
public final class NoSession extends ConferenceUiState {

    public static final NoSession INSTANCE = new NoSession();

    private NoSession() {
    }
}
