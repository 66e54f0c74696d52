package be.garvevel.mobile.modules.upload;

/**
 * Single shared loading state; the private constructor keeps INSTANCE the only one.
 */
public final class Loading extends UiState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
