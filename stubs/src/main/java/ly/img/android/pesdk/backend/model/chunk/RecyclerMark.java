// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

import java.util.ArrayList;

/** Collects objects taken from pools, to recycle them all at once. */
public class RecyclerMark implements Recyclable {
    private final ArrayList<Recyclable> recyclables = new ArrayList<>();
    private Recyclable alsoRecyclable;

    public static RecyclerMark obtain() {
        return new RecyclerMark();
    }

    public void addAlsoRecyclable(Recyclable recyclable) {
        recyclables.add(recyclable);
    }

    @Override
    public void recycle() {
        for (Recyclable recyclable : recyclables) recyclable.recycle();
        recyclables.clear();
        if (alsoRecyclable != null) alsoRecyclable.recycle();
        alsoRecyclable = null;
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void setAlsoRecyclable(Recyclable recyclable) {
        alsoRecyclable = recyclable;
    }

    @Override
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }
}
