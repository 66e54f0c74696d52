// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

/** Calls its callback with the given object once a delay has passed; a new delay replaces a waiting one. */
public class TimeOutObject<T> {
    public interface Callback<T> {
        void onTimeOut(T object);
    }

    public Callback<T> callback;
    private T object;
    private final Runnable fire = () -> {
        T target = object;
        object = null;
        if (callback != null && target != null) callback.onTimeOut(target);
    };

    public void setTimeOut(int delayInMilliseconds, T object) {
        this.object = object;
        ThreadUtils.mainHandler.removeCallbacks(fire);
        ThreadUtils.mainHandler.postDelayed(fire, delayInMilliseconds);
    }
}
