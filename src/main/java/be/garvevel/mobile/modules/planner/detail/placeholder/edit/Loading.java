package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

/**
 * Shared loading state. The private constructor makes INSTANCE the only instance.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
