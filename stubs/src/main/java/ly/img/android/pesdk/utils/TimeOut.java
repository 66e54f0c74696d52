// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

/** Tells its callbacks, with its key, once a delay has passed; a new start replaces a waiting one. */
public class TimeOut<K> {
    public interface Callback<K> {
        void onTimeOut(K key);
    }

    public final K key;
    public final CallSet<Callback<K>> callbackHandler = new CallSet<>();
    private final Runnable fire = () -> {
        for (Callback<K> callback : callbackHandler) callback.onTimeOut(TimeOut.this.key);
    };

    public TimeOut(K key) {
        this.key = key;
    }

    /** When (System.currentTimeMillis()) the callbacks are told. */
    public volatile long releaseTime;

    /** Waits until releaseTime; a new start replaces a waiting one. */
    public void startTimerThread() {
        ThreadUtils.mainHandler.removeCallbacks(fire);
        ThreadUtils.mainHandler.postDelayed(fire, Math.max(0, releaseTime - System.currentTimeMillis()));
    }

    public void stopTimer() {
        ThreadUtils.mainHandler.removeCallbacks(fire);
    }
}
