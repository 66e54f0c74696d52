/*
 * Declares one call that takes a Context and a URI string and returns a boolean.
 */
package be.garvevel.mobile.managers.interfaces;

import android.content.Context;

public interface DeepLinkManager {
    boolean handleUri(Context context, String uri);
}
