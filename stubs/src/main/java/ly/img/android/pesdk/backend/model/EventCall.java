// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model;

/** How one event reaches the objects of an event set, per delivery thread. */
public interface EventCall {
    void call(EventSetInterface eventSet, boolean revert);

    void callInMainThread(EventSetInterface eventSet, boolean revert);

    void callOnWorkerThread(EventSetInterface eventSet, boolean revert);
}
