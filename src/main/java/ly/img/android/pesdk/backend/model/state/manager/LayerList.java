/*
 * Keeps the ordered list of layer settings and, when the product has a watermark, adds a virtual
 * watermark layer at the end. That layer counts in size(), get() and iteration but is never stored
 * in the backing array. Iterators come from a static pool shared by every LayerList and guarded by
 * the pool's own monitor. An iterator puts itself into the pool the first time hasNext() reports
 * the end, and obtainIterator() rebinds a pooled one to this list.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import ly.img.android.pesdk.backend.layer.WatermarkGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

public final class LayerList extends ArrayList<AbsLayerSettings> {
    private final boolean hasWatermark;
    private AbsLayerSettings watermarkSettings;

    public LayerList(LayerListSettings layerListSettings) {
        hasWatermark = layerListSettings.getProduct().hasWatermark();
        // One watermark settings object is made per list, and the same one is returned each time
        // the virtual last index is read.
        watermarkSettings = hasWatermark ?
                new WatermarkLayerSettings(layerListSettings) :
                null;
    }

    // Recycled iterators, reused to avoid allocations
    public static final Itr[] reusePool = new Itr[100];

    /**
     * For-each loops over this list come through here. The iterator's limit is taken from size()
     * at this moment, so layers added during the loop are not visited.
     */
    @Override
    @NonNull
    public final Iterator<AbsLayerSettings> iterator() {
        return obtainIterator();
    }

    /**
     * Scans the pool under its monitor. The first pooled iterator found with isRecycled set is
     * rebound to this list, with cursor 0 and limit size(), watermark included. A new iterator is
     * allocated when none is found.
     */
    public Itr obtainIterator() {
        synchronized (reusePool) {
            for (int i = 0; i < reusePool.length; i++) {
                if (reusePool[i] == null) {
                    continue;
                }
                Itr usable = reusePool[i];
                reusePool[i] = null;
                if (usable.isRecycled) {
                    usable.layerList = this;
                    usable.limit = this.size();
                    usable.cursor = 0;
                    return usable;
                }
            }
        }
        return new Itr(this);
    }

    @Override
    public int size() {
        // Counts the watermark as one extra last element: three stored layers plus a watermark
        // give 4.
        return super.size() + (hasWatermark ? 1 : 0);
    }

    /**
     * Index of the last stored layer, leaving out the watermark; an empty list gives -1.
     */
    public int topLayerIndex() {
        return super.size() - 1;
    }

    @Override
    public boolean add(AbsLayerSettings layer) {
        // Refusing watermark settings keeps the watermark only at its virtual last position.
        if (layer instanceof WatermarkLayerSettings) {
            return false;
        } else {
            return super.add(layer);
        }
    }

    @Override
    public AbsLayerSettings get(int index) {
        // Index super.size() is the slot just past the stored layers. With 3 stored layers, get(3)
        // returns the watermark, and every other index goes to the backing array, which throws
        // when it is out of range.
        if (index == super.size() && hasWatermark) {
            return watermarkSettings;
        }
        return super.get(index);
    }


    @SuppressWarnings("SerializableHoldsNonSerializableFields")
    @SuppressLint("ParcelCreator")
    public class WatermarkLayerSettings extends AbsLayerSettings {
        public LayerListSettings layerListSettings;

        public WatermarkLayerSettings(LayerListSettings layerListSettings) {
            this.layerListSettings = layerListSettings;
        }

        @Override
        public boolean hasStateHandler() {
            // Binds to the owning layer list settings' handler the first time it is asked, and
            // then always reports true.
            if (!super.hasStateHandler()) {
                crossBind(layerListSettings.getSettingsHandler());
            }
            return true;
        }

        @Override
        @Nullable
        public String getLayerToolId() {
            return null;
        }

        /**
         * Hash and equality depend only on the class, so any two watermark settings compare equal.
         */
        @Override
        public int hashCode() {
            return getClass().hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            return o != null && getClass() == o.getClass();
        }

        @Override
        public boolean hasNonDefaults() {
            return false;
        }

        @Override
        public boolean excludeInParcel() {
            return true;
        }

        @Override
        public boolean isSingleton() {
            return false;
        }

        @NonNull
        @Override
        public LayerI createLayer() {
            return new WatermarkGlLayer(layerListSettings.getSettingsHandler());
        }
    }

    /**
     * Walks indexes from 0 up to limit through LayerList.get, so the virtual watermark is
     * included.
     */
    public static class Itr implements Iterator {
        public volatile boolean isRecycled = false;
        public LayerList layerList = null;
        public int limit = 0;
        public int cursor = 0;

        public Itr(LayerList layerList) {
            this.layerList = layerList;
            this.limit = layerList.size();
            this.cursor = 0;
        }

        @Override
        public boolean hasNext() {
            if (cursor < limit) {
                return true;
            }
            // The first call that finds the end marks the iterator recycled, drops its list
            // reference and stores it in the first empty pool slot. If all 100 slots are full, it
            // is not stored.
            if (!isRecycled) {
                synchronized (reusePool) {
                    isRecycled = true;
                    this.layerList = null;
                    for (int i = 0; i < reusePool.length; i++) {
                        if (reusePool[i] == null) {
                            reusePool[i] = this;
                            break;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public Object next() {
            // Returns null once the iterator is recycled, because its list reference has been
            // cleared.
            return layerList != null ? layerList.get(cursor++) : null;
        }
    }
}
