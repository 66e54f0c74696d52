package be.garvevel.mobile.modules.planner.detail.routine.edit;

/**
 * The loading state carries no data, so one shared instance serves every use.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
