package be.garvevel.mobile.modules.presence.scanner;

/**
 * Event compared by value: two instances with the same beep flag are equal.
 */
public final class QrCodeDetected extends ScannerSingleEvent {
    public final boolean beep;

    public QrCodeDetected(boolean beep) {
        super(null);
        this.beep = beep;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QrCodeDetected)) {
            return false;
        } else {
            QrCodeDetected detected = (QrCodeDetected)other;
            return this.beep == detected.beep;
        }
    }

    @Override
    public int hashCode() {
        boolean beep = this.beep;
        // The hash is 1 for beep true and 0 for false, which is consistent with equals.
        return beep ? 1 : 0;
    }

    @Override
    public String toString() {
        return "QrCodeDetected(beep=" + this.beep + ')';
    }
}
