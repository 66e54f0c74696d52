// Stand-in for a generated class of the img.ly PhotoEditor SDK 9.1.1 (its annotation processor's
// output, which no registry serves); written from its caller, the application's $EventAccessorMap.
package ly.img.android.pesdk.backend.text.events;

import java.util.HashMap;

/** The event accessors of this SDK module, added to the one global map when this class loads. */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

    static {
        // Only reads the shared map's size, so loading this class adds no accessors, unlike the
        // SDK's generated class, which puts its module's entries into the map.
        classAccessorsMap.size();
        // this module's listening classes are not in this build
    }

    private $EventAccessorMap() {
    }
}
