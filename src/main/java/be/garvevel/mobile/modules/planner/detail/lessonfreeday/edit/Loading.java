package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

/**
 * Loading carries no data. Use INSTANCE, because the constructor is private.
 */
public final class Loading extends UiState {

    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
