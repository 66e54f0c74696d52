// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.utils;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/** Records which class each thread is reading from a parcel, to report broken parcel series. */
public final class ParcelGuard {
    public static final ReentrantLock parcelLook = new ReentrantLock();
    public static final Map<Thread, Class<?>> info = new WeakHashMap<>();

    private ParcelGuard() {
    }
}
