// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

import java.util.ArrayDeque;

import kotlin.jvm.functions.Function0;

/** A pool of up to maxSize reusable objects, made by the factory when the pool is empty. */
public class Recycler<T extends Recyclable> {
    private final int maxSize;
    private final Function0<T> factory;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public Recycler(int maxSize, Function0<T> factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public T obtain() {
        T item;
        synchronized (pool) {
            item = pool.poll();
        }
        if (item == null) item = factory.invoke();
        if (item instanceof Resettable) ((Resettable) item).reset();
        return item;
    }

    /** An object that is recycled together with the mark. */
    public T obtainIn(RecyclerMark mark) {
        T item = obtain();
        mark.addAlsoRecyclable(item);
        return item;
    }

    public void recycle(T item) {
        item.onRecycle();
        Recyclable also = item.getAlsoRecyclable();
        if (also != null) {
            item.setAlsoRecyclable(null);
            also.recycle();
        }
        synchronized (pool) {
            if (pool.size() < maxSize) pool.add(item);
        }
    }
}
