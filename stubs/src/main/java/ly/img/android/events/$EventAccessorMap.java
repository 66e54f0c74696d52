// Stand-in for a generated class of the img.ly PhotoEditor SDK 9.1.1 (its annotation processor's
// output, which no registry serves); written from its callers in this tree, the module maps that
// alias its map and IMGLYEvents that reads it.
package ly.img.android.events;

import java.util.HashMap;

import ly.img.android.Sdk;

/**
 * The one map from a listening class to its generated event accessor class. The module maps
 * (ly.img.android.pesdk.*.events.$EventAccessorMap) fill it when they load; the application's own
 * map (<application package>.events.$EventAccessorMap) loads every module map, and is loaded here.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

    static {
        try {
            Class.forName(Sdk.getContext().getPackageName() + ".events.$EventAccessorMap");
        } catch (ClassNotFoundException | RuntimeException e) {
            // no application map: only the module maps loaded so far take part
        }
    }

    private $EventAccessorMap() {
    }
}
