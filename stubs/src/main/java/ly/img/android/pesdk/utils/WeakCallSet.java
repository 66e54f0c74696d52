// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A set of listeners held weakly: registering here does not keep a listener alive. */
public class WeakCallSet<T> implements Iterable<T> {
    private final List<WeakReference<T>> calls = new ArrayList<>();

    public synchronized void add(T call) {
        for (WeakReference<T> ref : calls) if (ref.get() == call) return;
        calls.add(new WeakReference<>(call));
    }

    public synchronized void remove(T call) {
        for (Iterator<WeakReference<T>> it = calls.iterator(); it.hasNext(); ) {
            T item = it.next().get();
            if (item == null || item == call) it.remove();
        }
    }

    @Override
    public synchronized Iterator<T> iterator() {
        List<T> living = new ArrayList<>();
        for (WeakReference<T> ref : calls) {
            T item = ref.get();
            if (item != null) living.add(item);
        }
        return living.iterator();
    }
}
