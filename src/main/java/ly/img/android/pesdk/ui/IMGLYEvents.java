/*
 * Dispatches editor events by finding, for each target object, the accessor class registered in
 * the shared class-to-accessor map, and applies the default UI theme when initialised.
 */
package ly.img.android.pesdk.ui;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.events.$EventAccessorMap;

public class IMGLYEvents extends ImglyEventDispatcher
{
    @Keep
    public IMGLYEvents(StateHandler stateHandler)
    {
        super(stateHandler);
    }

    @Override
    public Class<?> getEventSetClass(Object target)
    {
        Class clazz = target.getClass();
        Class container = $EventAccessorMap.classAccessorsMap.get(clazz);
        // Walks up the superclass chain until a registered class is found; Object itself is looked
        // up before the loop stops, and null is returned when no ancestor is registered.
        while (container == null)
        {
            clazz = clazz.getSuperclass();
            container = $EventAccessorMap.classAccessorsMap.get(clazz);

            if (clazz == null || clazz == Object.class)
            {
                break;
            }
        }
        return container;
    }

    @Override
    public void init(SettingsHolderInterface settingsHolder)
    {
        new INIT(settingsHolder);
    }
}
