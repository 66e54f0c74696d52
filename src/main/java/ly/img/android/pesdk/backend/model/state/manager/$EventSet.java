package ly.img.android.pesdk.backend.model.state.manager;

import androidx.annotation.NonNull;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.WeakSet;

/**
 * Abstract event Accessor implementation
 *
 * @see ly.img.android.pesdk.backend.model.EventSetInterface
 */
public abstract class $EventSet implements EventSetInterface {
    /**
     * Listeners are held weakly, so a registered object can be collected without unregistering and
     * then drops out of iteration.
     */
    private WeakSet<Object> weakSet = new WeakSet<Object>();
    public HashSet<String> initStates;
    private StateHandler handler;

    @Override
    public void add(Object o) {
        // A second add of the same object is ignored rather than stored twice.
        weakSet.addOnceStrict(o, false);
    }

    @Override
    public void setHandler(StateHandler handler, HashSet<String> initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    @Override
    public Object get(int index) {
        return weakSet.get(index);
    }

    @Override
    public boolean readLock() {
        return weakSet.readLock();
    }

    @Override
    public void readUnlock() {
        weakSet.readLock.unlock();
    }

    @Override
    public boolean remove(Object o) {
        return weakSet.remove(o, false);
    }

    /**
     * Return the State Class implementation from the Sate Handler of this event set
     *
     * @param stateClass target stat Class
     * @param <StateClass> type of stateClass
     * @return the state model instance
     */
    public <StateClass extends StateObservable<?>> StateClass getStateModel(
            @NonNull Class<StateClass> stateClass) {
        return handler.getStateModel(stateClass);
    }

}
