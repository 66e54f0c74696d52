/*
 * An ImglyEventDispatcher over a StateHandler whose own logic only maps a request object to an
 * event set class through the $EventAccessorMap table; init does nothing.
 */
package ly.img.android.pesdk.backend.brush;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.brush.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class IMGLYEvents extends ImglyEventDispatcher {
    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public void init(SettingsHolderInterface settingsInterface) {
    }

    /**
     * Looks up the event set class of the request's class, walking up the superclasses until one is found.
     */
    @Override
    public Class<?> getEventSetClass(Object request) {
        Class<?> aClass = request.getClass();
        Class result = $EventAccessorMap.classAccessorsMap.get(aClass);
        // Stops at the first class with an entry, or after trying Object or reaching null; an
        // unmapped class with a mapped parent gets the parent's entry, otherwise null is returned.
        while (result == null) {
            aClass = aClass.getSuperclass();
            result = $EventAccessorMap.classAccessorsMap.get(aClass);
            if (aClass == null || aClass == Object.class) {
                break;
            }
        }

        return result;
    }
}
