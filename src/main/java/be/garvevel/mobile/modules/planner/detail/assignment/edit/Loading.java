package be.garvevel.mobile.modules.planner.detail.assignment.edit;

public final class Loading extends UiState {
    /**
     * Sole shared instance with no fields, so every loading state is this same object.
     */
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
