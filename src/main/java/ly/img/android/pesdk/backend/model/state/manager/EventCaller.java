package ly.img.android.pesdk.backend.model.state.manager;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.WeakSet;

/**
 * Holds one event's call and three listener sets, one per thread mode (synchrony, main thread,
 * worker thread), plus flags that merge repeated triggers into one pending dispatch per thread.
 */
public class EventCaller {
    public HashSet<String> initStates;

    /**
     * Constructor for a new Event Caller
     *
     * @param stateHandler Targets state handler wich can be given to the {@link EventSetInterface}
     * @param initStates   Init states that where called before
     * @param eventCall    the call that runs and handles the event.
     */
    public EventCaller(StateHandler stateHandler, HashSet<String> initStates, EventCall eventCall) {
        this.stateHandler = stateHandler;
        this.initStates = initStates;
        this.eventCall = eventCall;

        objects = new WeakSet<EventSetInterface>();
        mainThreadObjects = new WeakSet<EventSetInterface>();
        workerThreadObjects = new WeakSet<EventSetInterface>();
    }

    public StateHandler stateHandler;
    public EventCall eventCall;
    public final WeakSet<EventSetInterface> objects;
    public final WeakSet<EventSetInterface> mainThreadObjects;
    public final WeakSet<EventSetInterface> workerThreadObjects;

    /**
     * Set true when a dispatch is queued and cleared when it starts, so triggers arriving
     * meanwhile do not queue a second run.
     */
    public final AtomicBoolean waitForMainThreadCalled = new AtomicBoolean(false);
    public final AtomicBoolean waitForWorkerThreadCalled = new AtomicBoolean(false);

    public final ThreadUtils.MainThreadRunnable mainThreadRunnable =
            new ThreadUtils.MainThreadRunnable() {
                @Override
                @MainThread
                public void run() {
                    callFromMainThread(false);
                }
            };
    public final ThreadUtils.MainThreadRunnable mainThreadRunnableRevert =
            new ThreadUtils.MainThreadRunnable() {
                @Override
                @MainThread
                public void run() {
                    callFromMainThread(true);
                }
            };

    public final ThreadUtils.WorkerThreadRunnable workerEventOnMainThread =
            new ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
                @Override
                @WorkerThread
                public void run() {
                    callFromWorkerThread(false);
                }
            };
    public final ThreadUtils.WorkerThreadRunnable workerEventOnMainThreadRevert =
            new ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
                @Override
                @WorkerThread
                public void run() {
                    callFromWorkerThread(true);
                }
            };

    /**
     * Calls the event for every registered main thread EventSetInterface instance.
     * It runs on the Main Thread.
     * This method will not delay or queue the call in any way.
     *
     * @param revert if true, this call wants to revert something. can be ignored
     */
    @MainThread
    public void callFromMainThread(boolean revert) {
        // Cleared before iterating, so a trigger during this run queues a fresh run instead of
        // being lost.
        waitForMainThreadCalled.set(false);
        if (!mainThreadObjects.readLock()) {
            return;
        }
        int index = 0;

        try {
            EventSetInterface objEventInterface;
            // WeakSet.get returns null past the end, which ends the loop; the index is taken after
            // the post-increment.
            while ((objEventInterface = mainThreadObjects.get(index++)) != null) {
                eventCall.callInMainThread(objEventInterface, revert);
            }
        } finally {
            mainThreadObjects.readLock.unlock();
        }
    }

    /**
     * Calls the event for every registered worker thread EventSetInterface instance.
     * It runs on the worker Thread.
     *
     * @param revert if true, this call wants to revert something. can be ignored
     */
    @WorkerThread
    public void callFromWorkerThread(boolean revert) {
        // Same merge rule as the main thread flag: cleared first so later triggers reschedule.
        waitForWorkerThreadCalled.set(false);
        if (!workerThreadObjects.readLock()) {
            return;
        }
        int index = 0;

        try {
            EventSetInterface objEventInterface;
            while ((objEventInterface = workerThreadObjects.get(index++)) != null) {
                eventCall.callOnWorkerThread(objEventInterface, revert);
            }
        } finally {
            workerThreadObjects.readLock.unlock();
        }
    }
}
