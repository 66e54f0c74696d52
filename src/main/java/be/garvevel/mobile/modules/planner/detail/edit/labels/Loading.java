package be.garvevel.mobile.modules.planner.detail.edit.labels;

public final class Loading extends UiState {
    /**
     * Stateless singleton: use INSTANCE, because the private constructor blocks other copies.
     */
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
