// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** A set of listeners that can be iterated while listeners are added or removed. */
public class CallSet<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> calls = new CopyOnWriteArrayList<>();

    public void add(T call) {
        calls.addIfAbsent(call);
    }

    public void remove(T call) {
        calls.remove(call);
    }

    public void clear() {
        calls.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return calls.iterator();
    }
}
