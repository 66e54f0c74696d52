/*
 * Defines the contract an event set fulfils for the state handler. It reports the event names it
 * handles for synchronous, main-thread and worker-thread delivery, holds its registered objects
 * with add, remove and indexed get, guards iteration with a read lock, and receives the handler
 * together with the set of already-initialised state names.
 */
package ly.img.android.pesdk.backend.model;

import androidx.annotation.CheckResult;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public interface EventSetInterface {
    String[] getSynchronyEventNames();

    String[] getMainThreadEventNames();

    String[] getWorkerThreadEventNames();

    void add(Object object);

    boolean remove(Object object);

    Object get(int i);

    /**
     * Callers must check the result, because it tells whether the lock was taken and so whether
     * readUnlock must be called.
     */
    @CheckResult
    boolean readLock();

    void readUnlock();

    void setHandler(StateHandler stateHandler, HashSet<String> hashSet);
}
