// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;

/**
 * The state models of one running editor: made from its SettingsList, each state model bound once
 * and registered with the event dispatcher so that its events reach the accessors.
 */
public class StateHandler implements SettingsHolderInterface {

    /** Thrown when a view's context belongs to no editor. */
    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException() {
            super("No StateHandler found in this context.");
        }
    }

    /** Implemented by the context (the editor activity) that owns a StateHandler. */
    public interface StateHandlerContext {
        StateHandler getStateHandler();
    }

    public final IMGLYProduct product;
    public final EventHandlerInterface nativeEventsProcessor;
    private final SettingsList settingsList;
    private final Map<Class<?>, StateObservable<?>> stateModels = new HashMap<>();
    private final Map<String, StateObservable<?>> stateModelsByName = new HashMap<>();

    public StateHandler(Context context, IMGLYProduct product, SettingsList settingsList) {
        this.product = product;
        this.settingsList = settingsList;
        EventHandlerInterface processor = null;
        try {
            processor = SettingsList.EVENT_PROCESSOR_CLASS.getConstructor(StateHandler.class).newInstance(this);
            processor.init(settingsList);
        } catch (Exception e) {
            throw new RuntimeException("No event processor", e);
        }
        this.nativeEventsProcessor = processor;
        for (StateObservable<?> settings : settingsList.settingsList.values()) {
            putModel(settings.getClass(), settings);
            settings.onBind(this);
        }
    }

    public StateHandler(Context context, SettingsList settingsList) {
        this(context, settingsList.getProduct(), settingsList);
    }

    private void putModel(Class<?> clazz, StateObservable<?> model) {
        stateModels.put(translateToClassKey(clazz), model);
        stateModelsByName.put(clazz.getName(), model);
    }

    /** The class that is created for a requested state class (the requested class itself here). */
    public static Class<?> translateClass(IMGLYProduct product, Class<?> stateClass) {
        return stateClass;
    }

    /** The key a state class is stored under. */
    public static Class<?> translateToClassKey(Class<?> stateClass) {
        return stateClass;
    }

    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    public boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    public SettingsList createSettingsListDump() {
        return settingsList;
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    @SuppressWarnings("unchecked")
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(Class<StateClass> stateClass) {
        Class<?> key = translateToClassKey(stateClass);
        StateObservable<?> model = stateModels.get(key);
        if (model == null) {
            if (Settings.class.isAssignableFrom(stateClass)) {
                model = settingsList.getStateModel(stateClass);
            } else {
                try {
                    Constructor<?> constructor = translateClass(product, stateClass).getConstructor();
                    model = (StateObservable<?>) constructor.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("StateClass: \"" + stateClass + "\" has no default constructor", e);
                }
            }
            putModel(stateClass, model);
            model.onBind(this);
        }
        return (StateClass) model;
    }

    @SuppressWarnings("unchecked")
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(String className, Class<StateClass> type) {
        StateObservable<?> model = stateModelsByName.get(className);
        if (model != null) return (StateClass) model;
        try {
            return (StateClass) getStateModel((Class<StateClass>) Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Registers an object (a view, a layer, a panel) for the events it listens to. */
    public void registerSettingsEventListener(Object object) {
        nativeEventsProcessor.register(object);
    }

    public void unregisterSettingsEventListener(Object object) {
        nativeEventsProcessor.unregister(object);
    }

    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        Context current = context;
        while (current != null) {
            if (current instanceof StateHandlerContext) return ((StateHandlerContext) current).getStateHandler();
            if (!(current instanceof ContextWrapper)) break;
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) break;
            current = base;
        }
        throw new StateHandlerNotFoundException();
    }
}
