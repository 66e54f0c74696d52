/*
 * Declares event logging, with or without a parameter bundle, and screen tracking.
 */
package be.garvevel.mobile.logging.interfaces;

import android.os.Bundle;

public interface Analytics {
    void logEvent(String str);

    void logEvent(String str, Bundle bundle);

    void trackScreen(String str);
}
