// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

/** An object that is taken from a pool and handed back to it when no longer used. */
public interface Recyclable {
    void recycle();

    void onRecycle();

    void setAlsoRecyclable(Recyclable recyclable);

    Recyclable getAlsoRecyclable();
}
