/*
 * Dispatches events for a StateHandler. For each object it finds the event-accessor class
 * registered for that object's type in $EventAccessorMap.classAccessorsMap.
 */
package ly.img.android;

import androidx.annotation.Keep;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class IMGLYEvents extends ImglyEventDispatcher {

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public void init(SettingsHolderInterface settingsHolder) {
    }

    /**
     * Walks up the class hierarchy until a registered event accessor class is found.
     */
    @Override
    public Class<?> getEventSetClass(Object object) {
        Class<?> clazz = object.getClass();
        Class<?> classObject = $EventAccessorMap.classAccessorsMap.get(clazz);
        // When the exact class has no entry, each superclass is tried in turn. The loop stops at
        // the first match, or after looking up Object or null, and in that case null is returned.
        while (classObject == null) {
            clazz = clazz.getSuperclass();
            classObject = $EventAccessorMap.classAccessorsMap.get(clazz);
            if (clazz == null || Object.class == clazz) break;
        }
        return classObject;
    }

}
