// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.Sdk;

/** Reads lists from resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The classes named in the string array resource, each of the given type; an entry that names
     * another array resource ("@array/...") is read in its place.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T>[] recursiveClassArrayLoad(int arrayResId, Class<T> type) {
        List<Class<? extends T>> classes = new ArrayList<>();
        load(arrayResId, type, classes);
        return classes.toArray(new Class[0]);
    }

    private static <T> void load(int arrayResId, Class<T> type, List<Class<? extends T>> into) {
        for (String name : Sdk.getResources().getStringArray(arrayResId)) {
            if (name == null || name.isEmpty()) continue;
            if (name.startsWith("@array/")) {
                int id = Sdk.getResources().getIdentifier(name.substring(7), "array", Sdk.getContext().getPackageName());
                if (id != 0) load(id, type, into);
                continue;
            }
            try {
                into.add(Class.forName(name).asSubclass(type));
            } catch (ClassNotFoundException e) {
                // an operation this build does not hold is left out
            }
        }
    }
}
