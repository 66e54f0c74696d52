// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import java.util.ArrayDeque;

/** A pool of integer rects for short-lived use. */
public final class RectRecycler {
    private static final ArrayDeque<Rect> pool = new ArrayDeque<>();

    private RectRecycler() {
    }

    public static Rect obtain() {
        Rect rect;
        synchronized (pool) {
            rect = pool.poll();
        }
        if (rect == null) rect = new Rect();
        rect.setEmpty();
        return rect;
    }

    public static Rect obtain(int left, int top, int right, int bottom) {
        Rect rect = obtain();
        rect.set(left, top, right, bottom);
        return rect;
    }

    public static void recycle(Rect rect) {
        synchronized (pool) {
            if (pool.size() < 100) pool.add(rect);
        }
    }
}
