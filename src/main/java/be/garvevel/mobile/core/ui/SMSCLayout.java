/*
 * Only the ImageMode enum is shared here; it converts between the integer a layout attribute holds
 * and a sizing mode.
 */
package be.garvevel.mobile.core.ui;

/**
 * Shared pieces of the platform's state layouts (loading, content, empty, error).
 */
public interface SMSCLayout {

    /**
     * How the empty-state image is sized: in fixed pixels or as a percentage of the layout. The raw
     * value is the one the layout attribute holds.
     */
    enum ImageMode {
        PIXELS(0),
        PERCENTAGE(1);

        private final int rawValue;

        ImageMode(int rawValue) {
            this.rawValue = rawValue;
        }

        public int getRawValue() {
            return rawValue;
        }

        public static ImageMode fromRawValue(int rawValue) {
            for (ImageMode mode : values()) {
                if (mode.rawValue == rawValue) {
                    return mode;
                }
            }
            // An unmatched raw value, such as 5, falls back to PIXELS instead of failing.
            return PIXELS;
        }
    }
}
