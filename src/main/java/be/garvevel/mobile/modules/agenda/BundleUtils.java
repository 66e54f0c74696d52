/*
 * A stateless helper that wraps one key and its string value in a new Bundle.
 */
package be.garvevel.mobile.modules.agenda;

import android.os.Bundle;

public final class BundleUtils {
    /**
     * Builds a bundle holding a single string entry.
     */
    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
