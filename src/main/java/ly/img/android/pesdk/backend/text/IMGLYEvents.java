/*
 * Dispatches events for a StateHandler, finding the event-accessor class registered for a target's
 * class or nearest superclass in the event accessor map; init does nothing here.
 */
package ly.img.android.pesdk.backend.text;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.events.$EventAccessorMap;

public class IMGLYEvents extends ImglyEventDispatcher {

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public Class<?> getEventSetClass(Object eventTarget) {
        Class<?> aClass = eventTarget.getClass();
        Class<?> setClass = $EventAccessorMap.classAccessorsMap.get(aClass);
        // Walks up the class hierarchy until a registered entry is found; reaching Object returns
        // whatever Object maps to, which may be null, so callers must handle no match.
        while (setClass == null && aClass != null) {
            aClass = aClass.getSuperclass();
            setClass = $EventAccessorMap.classAccessorsMap.get(aClass);
            if (aClass == Object.class) {
                return setClass;
            }
        }
        return setClass;
    }

    @Override
    public void init(SettingsHolderInterface _lastSettingsHolder) {

    }
}
