/*
 * Keeps the editor's ordered list of layer settings, guarded by a read/write lock, along with the
 * active layer, the selected layer and a background color. Layers join through addLayer or
 * onCreate: each one is cross-bound to the settings holder, then onAttached runs, then list events
 * are dispatched. Removing and reordering layers dispatch the same kind of events. The list stays
 * null until onCreate or the Parcel constructor creates it, so the other methods depend on one of
 * those having run. When written to a Parcel, singleton layers are stored as references, and
 * onCreate turns them back into the shared models.
 */
package ly.img.android.pesdk.backend.model.state;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.e;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.LayerList;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

public class LayerListSettings extends ImglySettings {
    /**
     * Reverted as a whole list; it stays null until onCreate or the Parcel constructor assigns a
     * LayerList.
     */
    @Settings.RevertibleField(strategy = RevertStrategy.SETTINGS_LIST_REVERT)
    public LayerList layerSettingsList = null;

    /**
     * deselect checks this field before selected, so an active layer is cleared before the
     * selection is touched.
     */
    @Nullable
    public AbsUILayerState active;
    @Nullable
    public AbsLayerSettings selected;

    /**
     * RGBA components scaled to 0..1. onCreate fills this from the UI theme only when it is still
     * null, so a value restored from a Parcel is kept.
     */
    public float[] backgroundColor = null;

    /**
     * One lock guards structural changes to layerSettingsList; readLock and writeLock are its two
     * views and are public so other code can share it.
     */
    public ReentrantReadWriteLock listLock = new ReentrantReadWriteLock();
    public Lock readLock = listLock.readLock();
    public Lock writeLock = listLock.writeLock();

    public LayerListSettings() {
        super();
    }

    /**
     * Appends the layer at the end of the list. onAttached and both events run only after the
     * write lock is released.
     */
    public LayerListSettings addLayer(@NonNull AbsLayerSettings layer) {
        writeLock.lock();
        layerSettingsList.add(layer);
        layer.crossBind(getSettingsHolder());
        writeLock.unlock();

        layer.onAttached();
        dispatchEvent("LayerListSettings.ADD_LAYER");
        dispatchEvent("LayerListSettings.LAYER_LIST");
        return this;
    }

    public LayerListSettings bringLayerToFront(@NonNull AbsLayerSettings layer) {
        dispatchEvent("LayerListSettings.BRING_TO_FRONT", false);
        writeLock.lock();
        int lastIndexOf = layerSettingsList.lastIndexOf(layer);
        // If the layer already sits at topLayerIndex, nothing moves and no LAYER_LIST event fires.
        // Otherwise remove plus add re-appends it; for example, bringing A to front in [A,B,C]
        // gives [B,C,A].
        if (lastIndexOf != layerSettingsList.topLayerIndex()) {
            layerSettingsList.remove(layer);
            layerSettingsList.add(layer);

            writeLock.unlock();
            dispatchEvent("LayerListSettings.LAYER_LIST", false);
        } else {
            writeLock.unlock();
        }
        return this;
    }

    /**
     * Returns true if the layer was active or selected, and false when it was neither.
     */
    public boolean deselect(@NonNull AbsLayerSettings layer) {
        if (active == layer) {
            active = null;
            dispatchEvent("LayerListSettings.ACTIVE_LAYER", false);
            // reset the selected layer to update its canvas mode
            setSelected(selected);
            return true;
        } else if (selected == layer) {
            // reset the selected layer to update its canvas mode
            setSelected(null);
            dispatchEvent("LayerListSettings.SELECTED_LAYER", false);
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LayerListSettings that = (LayerListSettings) o;

        try {
            readLock.lock();
            // After the superclass check, equality depends only on the layer lists.
            return layerSettingsList.equals(that.layerSettingsList);
        } finally {
            readLock.unlock();
        }
    }

    @MainThread
    @Override
    public boolean hasNonDefaults() {
        // Returns true at the first layer that has non-default values; an empty list yields false.
        for (AbsLayerSettings settings : layerSettingsList) {
            if (settings.hasNonDefaults()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the list's hash into the superclass hash with the usual 31 multiplier.
        result = 31 * result + layerSettingsList.hashCode();
        return result;
    }

    public Boolean isLayerAtTop(AbsLayerSettings layerSettings) {
        readLock.lock();
        try {
            int topLayerIndex = layerSettingsList.topLayerIndex();
            // Compares by identity. With an empty list, topLayerIndex is negative and the result
            // is false rather than an index error.
            return topLayerIndex >= 0 && layerSettingsList.get(topLayerIndex) == layerSettings;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final SettingsHolderInterface holder = getSettingsHolder();
        // A list restored by the Parcel constructor is kept; only a fresh instance gets a new one.
        if (layerSettingsList == null) {
            layerSettingsList = new LayerList(this);
        }
        StateHandler stateHandler = getSettingsHandler();
        if (stateHandler != null) {
            // Inject static layer
            final AbsLayerSettings[] impSettings = {
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.ColorPipetteState", AbsLayerSettings.class),
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.FocusSettings", AbsLayerSettings.class),
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.OverlaySettings", AbsLayerSettings.class),
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.TransformSettings", AbsLayerSettings.class),
            };

            // These are appended only if the scan below does not find them in the list already.
            final AbsLayerSettings[] optionalImpSettings = {
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.FrameSettings", AbsLayerSettings.class),
                    stateHandler.getStateModel("ly.img.android.pesdk.backend.model.state.BrushSettings", AbsLayerSettings.class),
            };
            boolean[] optionalImpSettingsIsIncluded = new boolean[optionalImpSettings.length];

            int startIndex = 0;

            for (AbsLayerSettings impSetting : impSettings) {
                if (impSetting == null) {
                    continue;
                }

                writeLock.lock();
                layerSettingsList.add(startIndex, impSetting);
                impSetting.crossBind(getSettingsHolder());
                writeLock.unlock();

                impSetting.onAttached();
                dispatchEvent("LayerListSettings.ADD_LAYER", false);
                dispatchEvent("LayerListSettings.LAYER_LIST", false);
                startIndex++;
            }
            // Now remove all redundant static layers

            for (int i = startIndex; i < layerSettingsList.size(); i++) {
                AbsLayerSettings layerSettings = layerSettingsList.get(i);
                if (layerSettings instanceof AbsStaticLayerReferance) {
                    AbsStaticLayerReferance layerReferance = ((AbsStaticLayerReferance) layerSettings);
                    layerSettings = (AbsLayerSettings) stateHandler.getSettingsModel(layerReferance.classRef);
                    layerSettingsList.set(i, layerSettings);
                }
                layerSettings.crossBind(holder);

                // Records which optional layers the restored list already holds, so they are not
                // added twice.
                for (int ii = 0; ii < optionalImpSettings.length; ii++) {
                    if (optionalImpSettings[ii] == layerSettings) {
                        optionalImpSettingsIsIncluded[ii] = true;
                        break;
                    }
                }
                for (AbsLayerSettings staticLayer : impSettings) {
                    if (staticLayer == layerSettings) {
                        layerSettingsList.remove(i);
                        i--;
                        break;
                    }
                }
            }


            // Missing optional layers go through addLayer, so they land at the end and fire
            // ADD_LAYER and LAYER_LIST.
            for (int ii = 0; ii < optionalImpSettings.length; ii++) {
                if (optionalImpSettingsIsIncluded[ii]) {
                    continue;
                }

                if (optionalImpSettings[ii] != null) {
                    addLayer(optionalImpSettings[ii]);
                }
            }

            // Load the background color from the current UI theme
            if (backgroundColor == null) {

                UiConfigTheme theme = getStateModel(UiConfigTheme.class);
                int uiTheme = theme.getTheme();

                TypedArray ta = e.b().obtainStyledAttributes(uiTheme, new int[]{R.attr.imgly_background_color});
                // Falls back to the imgly_background_color resource when the theme does not define
                // the attribute.
                int color = ta.getColor(0, e.c().getColor(R.color.imgly_background_color));
                ta.recycle();

                // Splits the ARGB int into floats; for example, 0xFF808080 gives 128/255 ≈ 0.502
                // for red, green and blue, and 1.0 for alpha.
                float[] cache = new float[4];
                cache[0] = Color.red(color) / 255f;
                cache[1] = Color.green(color) / 255f;
                cache[2] = Color.blue(color) / 255f;
                cache[3] = Color.alpha(color) / 255f;

                backgroundColor = cache;

                dispatchEvent("LayerListSettings.BACKGROUND_COLOR", false);
            }

            // Runs after the static layers, optional layers and color are settled, so the saved
            // initial state includes them.
            saveInitState();
        } else {
            // Without a state handler, no layers are injected. Parcel references are only resolved
            // through the settings holder, then each layer is bound and attached.
            for (int i = 0; i < layerSettingsList.size(); i++) {
                writeLock.lock();
                AbsLayerSettings layerSettings;
                try {
                    SettingsHolderInterface hally = getSettingsHolder();
                    layerSettings = layerSettingsList.get(i);
                    if (layerSettings instanceof AbsStaticLayerReferance) {
                        AbsStaticLayerReferance layerReferance = ((AbsStaticLayerReferance) layerSettings);
                        layerSettings = (AbsLayerSettings) hally.getSettingsModel(layerReferance.classRef);
                        layerSettingsList.set(i, layerSettings);
                    }
                    layerSettings.crossBind(hally);
                } finally {
                    writeLock.unlock();
                }
                layerSettings.onAttached();
            }
        }
    }

    /**
     * Any selection is cleared before removal, so the layer leaves edit mode first. onDetached is
     * called only when the layer has a state handler.
     */
    public LayerListSettings removeLayer(AbsLayerSettings layer) {
        dispatchEvent("LayerListSettings.REMOVE_LAYER", false);
        if (selected == layer) {
            setSelected(null);
        }
        writeLock.lock();
        layerSettingsList.remove(layer);
        writeLock.unlock();

        if (layer.hasStateHandler()) {
            layer.getLayer().onDetached();
        }
        dispatchEvent("LayerListSettings.LAYER_LIST", false);
        return this;
    }

    /**
     * Each layer receives the stage size first and then the image rect.
     */
    @MainThread
    public void setImageRect(@NonNull final EditorShowState showState) {
        Rect imageRect = showState.getImageRect();
        for (AbsLayerSettings settings : layerSettingsList) {
            Rect stageRect = showState.realStageRect;
            LayerI layer = settings.getLayer();
            layer.onSizeChanged(stageRect.width(), stageRect.height());
            layer.setImageRect(imageRect);
        }
    }

    /**
     * For a different layer, the old one leaves edit mode and the new one enters it; a null layer
     * resets the canvas to its default mode instead. For the same non-null layer, its canvas mode
     * is re-applied, falling back to the default when layerCanvasMode returns null. The same null
     * value does nothing.
     */
    public LayerListSettings setSelected(@Nullable AbsLayerSettings layer) {
        if(selected != layer) {
            if (selected != null) {
                selected.internalSetInEditMode(false, false);
            }
            selected = layer;
            if (layer != null) {
                layer.internalSetInEditMode(true, false);
            } else {
                getStateModel(EditorShowState.class).setCanvasMode(EditorShowState.DEFAULT_CANVAS_MODE);
            }
            dispatchEvent("LayerListSettings.SELECTED_LAYER", false);
        } else if (selected != null) {
            Integer canvasModeInt = selected.layerCanvasMode();
            int canvasMode = canvasModeInt != null ? canvasModeInt : EditorShowState.DEFAULT_CANVAS_MODE;
            getStateModel(EditorShowState.class).setCanvasMode(canvasMode);
            dispatchEvent("LayerListSettings.RESELECTED_LAYER", false);
        }

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Layers flagged excludeInParcel are skipped. Singleton layers are wrapped in
        // AbsStaticLayerReferance, so that onCreate after restore maps them back to the shared
        // models.
        ArrayList<AbsLayerSettings> parcelArray = new ArrayList<>(layerSettingsList.size());
        for (int i = 0; i < layerSettingsList.size(); i++) {
            AbsLayerSettings settings = layerSettingsList.get(i);
            if (settings.excludeInParcel()) {
                continue;
            }
            if (settings.isSingleton()) {
                parcelArray.add(new AbsStaticLayerReferance(settings));
            } else {
                parcelArray.add(settings);
            }
        }
        // The list is written before the color array, and the Parcel constructor reads them back
        // in this order.
        dest.writeList(parcelArray);
        dest.writeFloatArray(this.backgroundColor);
    }

    public LayerListSettings(Parcel in) {
        super(in);
        this.layerSettingsList = new LayerList(this);
        ClassLoader cl = AbsLayerSettings.class.getClassLoader();
        // Entries read here may still be AbsStaticLayerReferance objects until onCreate resolves
        // them.
        in.readList(this.layerSettingsList, cl);
        this.backgroundColor = in.createFloatArray();
    }

    /**
     * Rebuilds instances through the Parcel constructor, as Parcelable requires.
     */
    public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel source) {
            return new LayerListSettings(source);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };
}
