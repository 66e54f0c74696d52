package be.garvevel.mobile.modules.planner.detail.lesson.edit;

/**
 * Loading state with one shared instance; the private constructor allows no other.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
