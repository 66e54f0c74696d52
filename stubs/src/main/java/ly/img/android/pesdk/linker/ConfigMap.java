// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.linker;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;

/** The assets of one type by their id, in the order they were added; a later add replaces the same id. */
public class ConfigMap<T extends AbstractAsset> implements Iterable<T> {
    private final Class<T> type;
    private final LinkedHashMap<String, T> assets = new LinkedHashMap<>();

    public ConfigMap(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    public synchronized ConfigMap<T> add(T asset) {
        assets.put(asset.getId(), asset);
        return this;
    }

    @Nullable
    public synchronized T get(String id) {
        return assets.get(id);
    }

    public synchronized int size() {
        return assets.size();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new java.util.ArrayList<>(assets.values()).iterator();
    }
}
