/*
 * Wraps a WeakReference to a TYPE value, so holding this wrapper does not keep that value
 * reachable.
 */
package ly.img.android.pesdk.kotlin_extension;

import java.lang.ref.WeakReference;

public final class WeakDelegate<TYPE> {
    public WeakReference<TYPE> weakReference;

    public WeakDelegate(WeakReference<TYPE> weakReference) {
        this.weakReference = weakReference;
    }
}
