package be.garvevel.mobile.modules.presence.scanner;

public final class NavigateToCodeEditor extends ScannerSingleEvent {
    /**
     * This is the single shared instance. The constructor is private, so there is only ever one of
     * these.
     */
    public static final NavigateToCodeEditor INSTANCE = new NavigateToCodeEditor();

    private NavigateToCodeEditor() {
        super(null);
    }
}
