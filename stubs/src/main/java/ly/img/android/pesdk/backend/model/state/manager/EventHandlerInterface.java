// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager;

/** Delivers the events of state models to the objects registered for them. */
public interface EventHandlerInterface {
    void init(SettingsHolderInterface settingsHolder);

    void register(Object object);

    void unregister(Object object);

    void triggerEventCall(String eventName, boolean calledInOppositeDirection);

    Class<?> getEventSetClass(Object object);
}
