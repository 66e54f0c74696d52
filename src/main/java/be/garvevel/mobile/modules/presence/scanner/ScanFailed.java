package be.garvevel.mobile.modules.presence.scanner;

public final class ScanFailed extends ScannerSingleEvent {
    /**
     * This is the single shared instance. The constructor is private, so there is only ever one of
     * these.
     */
    public static final ScanFailed INSTANCE = new ScanFailed();

    private ScanFailed() {
        super(null);
    }
}
