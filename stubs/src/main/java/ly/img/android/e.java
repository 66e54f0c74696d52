// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

/**
 * The callers use this class for the application context and its resources only; this plainest
 * stand-in hands out the SDK's context (set by the app) and nothing else.
 */
public final class e {
    private e() {
    }

    /** The application context. */
    public static Context b() {
        return Sdk.getContext();
    }

    /** The resources of the application context. */
    public static Resources c() {
        return Sdk.getResources();
    }
}
