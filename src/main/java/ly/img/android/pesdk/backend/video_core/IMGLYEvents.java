/*
 * Dispatches editor events for the video core by finding, for each listener, the generated event
 * accessor class registered for the listener's class or its nearest registered superclass in the
 * shared accessor map; init does nothing here.
 */
package ly.img.android.pesdk.backend.video_core;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap;

@SuppressWarnings("WeakerAccess")
public class IMGLYEvents extends ImglyEventDispatcher {

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public void init(SettingsHolderInterface settingsHolder) {}

    @Override
    public Class<?> getEventSetClass(Object listener) {
        Class eventClass = listener.getClass();

        // Walk up the class hierarchy until a registered event accessor is found.
        Class eventSetClass = $EventAccessorMap.classAccessorsMap.get(eventClass);
        while (eventSetClass == null) {
            eventClass = eventClass.getSuperclass();
            eventSetClass = $EventAccessorMap.classAccessorsMap.get(eventClass);
            // Stops at Object or once the superclass chain runs out and returns that last lookup,
            // which is null if no class in the chain is registered; e.g. for C extends B extends A
            // with only A registered, C and B miss and the lookup for A ends the loop.
            if (eventClass == null || eventClass == Object.class) {
                return eventSetClass;
            }
        }
        return eventSetClass;
    }
}
