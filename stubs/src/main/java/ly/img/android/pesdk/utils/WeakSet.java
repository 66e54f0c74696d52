// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A list of weakly held objects that is read by index under a read lock; objects that were
 * collected are skipped.
 */
public class WeakSet<T> {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    public final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    private final ArrayList<WeakReference<T>> items = new ArrayList<>();

    /** Takes the read lock; the caller unlocks {@link #readLock} afterwards. */
    public boolean readLock() {
        readLock.lock();
        return true;
    }

    /** The index-th living object, or null past the end. */
    public T get(int index) {
        int living = 0;
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i).get();
            if (item != null && living++ == index) return item;
        }
        return null;
    }

    /** Adds the object unless it is already in the set. */
    public boolean addOnceStrict(T object, boolean locked) {
        if (!locked) writeLock.lock();
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                T item = items.get(i).get();
                if (item == null) items.remove(i);
                else if (item == object) return false;
            }
            items.add(new WeakReference<>(object));
            return true;
        } finally {
            if (!locked) writeLock.unlock();
        }
    }

    public boolean remove(T object, boolean locked) {
        if (!locked) writeLock.lock();
        try {
            boolean removed = false;
            for (int i = items.size() - 1; i >= 0; i--) {
                T item = items.get(i).get();
                if (item == null || item == object) {
                    removed |= item == object;
                    items.remove(i);
                }
            }
            return removed;
        } finally {
            if (!locked) writeLock.unlock();
        }
    }
}
