package ly.img.android.pesdk.kotlin_extension;

import androidx.annotation.WorkerThread;

@WorkerThread
public final class AtomicSleep {
    /**
     * Monitor lock used both for the state changes and for waiting.
     */
    public final Object objectRef = this;
    public boolean value = false;

    public AtomicSleep(boolean startValue) {
        value = startValue;
    }

    public final void set(boolean newVal) {
        synchronized (objectRef) {
            // Only a real change wakes the waiters; setting the same value again does nothing.
            if (value != newVal) {
                value = newVal;
                objectRef.notifyAll();
            }
        }
    }

    public final void waitUntilTrue() {
        try {
            synchronized (objectRef) {
                // Waits in a loop, so a spurious wakeup or a flip back to false
                // keeps waiting until the value is true.
                while (!value) {
                    objectRef.wait();
                }
            }
        } catch (Throwable throwable) {
            // InterruptedException is rethrown unchecked, so callers must catch it without a
            // declaration.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
