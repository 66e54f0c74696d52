package ly.img.android.pesdk.backend.model.state.manager;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.WeakSet;

/**
 * Provide all methods to manage all registered event listeners
 */
public abstract class ImglyEventDispatcher implements EventHandlerInterface {
    /**
     * A fair lock, so waiting threads acquire it in arrival order.
     */
    public Lock eventAccessorLock = new ReentrantLock(true);
    public HashSet<String> initStates = new HashSet<String>();

    public HashMap<String, EventCaller> eventCallerList = new HashMap<String, EventCaller>();
    public HashMap<Class<?>, EventSetInterface> eventAccessors = new HashMap<Class<?>, EventSetInterface>();
    public StateHandler stateHandler;
    public ReadWriteLock eventCallerLock = new ReentrantReadWriteLock();
    public Lock eventCallerReadLock = eventCallerLock.readLock();
    public Lock eventCallerWriteLock = eventCallerLock.writeLock();

    /**
     * Shared by all dispatchers; generated event call classes fill it from their static
     * initializers.
     */
    public static HashMap<String, EventCall> eventInterfaces = new HashMap<String, EventCall>();

    @Keep
    public ImglyEventDispatcher(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    @Keep
    public ImglyEventDispatcher() {
    }

    /**
     * Searches for an Event Caller. If no event call is known in {@link #eventInterfaces} yet,
     * the generated event call class is loaded first and the lookup is repeated.
     *
     * @param eventName an event Name to lock up
     * @return the found manager
     */
    @Nullable
    public final EventCaller getEventCaller(@NonNull String eventName) {
        // Fast path under the read lock; the lookup is repeated under the write lock because
        // another thread may have created the caller in between.
        eventCallerReadLock.lock();
        EventCaller eventCaller = eventCallerList.get(eventName);
        eventCallerReadLock.unlock();

        if (eventCaller == null) {
            eventCallerWriteLock.lock();
            try {
                eventCaller = eventCallerList.get(eventName);
                if (eventCaller != null) {
                    return eventCaller;
                }

                EventCall eventCall = eventInterfaces.get(eventName);
                if (eventCall == null) {
                    try {
                        // Trigger Class init
                        String className = "ly.img.android.events.$EventCall_" + eventName.replace("." , "_");
                        // Loading the class runs its static initializer, which is expected to put
                        // the call into eventInterfaces; an unknown name yields null rather than
                        // an exception.
                        Class.forName(className);
                        eventCall = eventInterfaces.get(eventName);
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                }
                if (eventCall != null) {
                    eventCaller = new EventCaller(stateHandler, initStates, eventCall);
                    eventCallerList.put(eventName, eventCaller);
                } else {
                    // A class that loads but registers no call still gives null, and nothing is
                    // cached, so the next lookup tries again.
                    return null;
                }
            } finally {
                eventCallerWriteLock.unlock();
            }
        }
        return eventCaller;
    }

    /**
     * Register a Object to listen for events in {@link ImglyEventDispatcher#triggerEventCall(String, boolean)}
     * To register these functions will be used:
     * {@link ImglyEventDispatcher#getEventSetClass(Object)}
     * {@link ImglyEventDispatcher#getEventCaller(String)}
     *
     * @param settingsClass Object to listen
     */
    @Override
    public void register(Object settingsClass) {
        // A null event set class makes the register a no-op.
        Class<?> eventSetClass = getEventSetClass(settingsClass);

        eventAccessorLock.lock();
        EventSetInterface eventSetInterface = eventAccessors.get(eventSetClass);
        if (eventSetInterface == null) {
            if (eventSetClass == null) {
                eventAccessorLock.unlock();
                return;
            }
            try {
                // Needs a public no-argument constructor; failures are only logged and leave the
                // interface null.
                eventSetInterface = (EventSetInterface) eventSetClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (eventSetInterface == null) {
                // This return releases eventAccessorLock first.
                eventAccessorLock.unlock();
                return;
            }
            // add order
            // Synchrony
            // main thread
            // worker thread
            String[] synchronyEventNames = eventSetInterface.getSynchronyEventNames();
            String[] mainThreadEventNames = eventSetInterface.getMainThreadEventNames();
            String[] workerThreadEventNames = eventSetInterface.getWorkerThreadEventNames();

            EventCaller eventCaller;
            for (String eventName : synchronyEventNames) {
                eventCaller = getEventCaller(eventName);
                if (eventCaller != null) {
                    eventSetInterface.setHandler(eventCaller.stateHandler, eventCaller.initStates);
                    eventCaller.objects.addOnceStrict(eventSetInterface, false);
                } else {
                    Log.e("ImglyEventDispatcher",
                            "can't register \"" + eventName + "\", caller is not available.");
                }
            }

            for (String eventName : mainThreadEventNames) {
                eventCaller = getEventCaller(eventName);
                if (eventCaller != null) {
                    eventSetInterface.setHandler(eventCaller.stateHandler, eventCaller.initStates);
                    eventCaller.mainThreadObjects.addOnceStrict(eventSetInterface, false);
                } else {
                    Log.e("ImglyEventDispatcher",
                            "can't register \"" + eventName + "\", caller is not available.");
                }
            }

            for (String eventName : workerThreadEventNames) {
                eventCaller = getEventCaller(eventName);
                if (eventCaller != null) {
                    eventSetInterface.setHandler(eventCaller.stateHandler, eventCaller.initStates);
                    eventCaller.workerThreadObjects.addOnceStrict(eventSetInterface, false);
                } else {
                    Log.e("ImglyEventDispatcher",
                            "can't register \"" + eventName + "\", caller is not available.");
                }
            }

            // Runs after every per-event setHandler, so the dispatcher's own handler and init
            // states are the ones that stay.
            eventSetInterface.setHandler(stateHandler, initStates);
            eventAccessors.put(eventSetClass, eventSetInterface);
        }
        eventAccessorLock.unlock();

        // Runs outside the lock; the event set is shared by all objects of the same event set
        // class.
        eventSetInterface.add(settingsClass);
    }

    /**
     * remove an Object from listening do methods in {@link ImglyEventDispatcher#triggerEventCall(String, boolean)}
     * To remove these functions will be used:
     * {@link ImglyEventDispatcher#getEventSetClass(Object)}
     *
     * @param settingsClass Object to remove from listening
     */
    @Override
    public void unregister(Object settingsClass) {
        Class<?> eventSetClass = getEventSetClass(settingsClass);

        eventAccessorLock.lock();
        EventSetInterface eventSetInterface = eventAccessors.get(eventSetClass);
        eventAccessorLock.unlock();

        if (eventSetInterface != null) {
            eventSetInterface.remove(settingsClass);
        }
    }

    /**
     * Calls all listener for the eventName.
     *
     * If this Event Name is Synchrony it will instantly ran in the calling Thread.
     * If this Event Name is mainThread it will ran on the MainThread.
     * If this Event Name is worderThread it will ran on a background thread.
     *
     * @param eventName                  event name to found the listener
     * @param calledInOppositeDirection the calling direction, only important while multi direction is supported
     */
    @Override
    public void triggerEventCall(@NonNull String eventName, boolean calledInOppositeDirection) {
        // Records that this event has fired at least once, in the set shared with every caller and
        // event set.
        initStates.add(eventName);
        EventCaller eventCaller = getEventCaller(eventName);
        if (eventCaller != null) {
            // Thread save while use
            if(eventCaller.objects.readLock()) {
                int index = 0;
                try {
                    EventSetInterface objEventInterface;
                    while ((objEventInterface = eventCaller.objects.get(index++)) != null) {
                        eventCaller.eventCall.call(objEventInterface, calledInOppositeDirection);
                    }
                } finally {
                    eventCaller.objects.readLock.unlock();
                }
            }

            // On the UI thread the worker call is queued with invoke; on any other thread it runs
            // inline, so the caller blocks until worker listeners finish.
            if (eventCaller.waitForWorkerThreadCalled.compareAndSet(false, true)) {
                if (calledInOppositeDirection) {
                    if (ThreadUtils.thisIsUiThread()) {
                        eventCaller.workerEventOnMainThreadRevert.invoke();
                    } else {
                        eventCaller.workerEventOnMainThreadRevert.run();
                    }
                } else {
                    if (ThreadUtils.thisIsUiThread()) {
                        eventCaller.workerEventOnMainThread.invoke();
                    } else {
                        eventCaller.workerEventOnMainThread.run();
                    }
                }
            }
            // Only one main thread run is queued until it starts, however often the event fires.
            if (eventCaller.waitForMainThreadCalled.compareAndSet(false, true)) {
                if (calledInOppositeDirection) {
                    ThreadUtils.runOnMainThread(eventCaller.mainThreadRunnableRevert);
                } else {
                    ThreadUtils.runOnMainThread(eventCaller.mainThreadRunnable);
                }
            }
        }
    }

    /**
     * Abstract method to get the Event Set Class from the Target Instance
     *
     * @return the found Event Set Class
     */
    public abstract Class<?> getEventSetClass(Object settingsClass);
}
