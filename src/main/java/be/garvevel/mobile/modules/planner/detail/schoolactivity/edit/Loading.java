package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

/**
 * Stateless single instance representing the loading state.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
