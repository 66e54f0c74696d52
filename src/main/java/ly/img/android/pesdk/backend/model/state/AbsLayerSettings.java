/*
 * Base class for settings that own a drawable layer and drive its lifecycle. getLayer creates the
 * layer lazily through createLayer under a fair lock, sizes it from EditorShowState, and falls
 * back to DUMMY_LAYER when no state handler is bound or creation throws. internalSetInEditMode
 * flips the local flag, applies the layer's canvas mode, updates selection in LayerListSettings
 * and tells the layer it was activated or deactivated. isInEditMode() answers from the layer list,
 * not from that flag.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * Base class for all settings state that should create and drive layer classes.
 */
public abstract class AbsLayerSettings extends ImglySettings {


    /**
     * A layer that does nothing, handed out by getLayer when no real layer exists; every boolean
     * query answers false, so callers never need a null check.
     */
    public static final LayerI DUMMY_LAYER = new LayerI() {
        @Override
        public void setImageRect(@NonNull Rect currentImageRect) {

        }

        @Override
        public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {

        }

        @Override
        public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
            return false;
        }

        @Override
        public boolean onAttached() {
            return false;
        }

        @Override
        public void onSizeChanged(int width, int height) {

        }

        @Override
        public boolean onDetached() {
            return false;
        }

        @Override
        public void onDeactivated() {

        }

        @Override
        public void onActivated() {
        }

        @Override
        public boolean isRelativeToCrop() {
            return false;
        }
    };

    /**
     * Filled on the first getLayerListSettings call and reused after that.
     */
    public LayerListSettings layerListSettings = null;
    /**
     * Stays null until getLayer succeeds while a state handler is bound; after that the same layer
     * is returned on every call.
     */
    public LayerI layerI = null;
    /**
     * A fair lock that lets only one caller at a time run the creation step in getLayer.
     */
    public Lock layerCreationLock = new ReentrantLock(true);
    /**
     * Written by internalSetInEditMode to detect real changes; the public isInEditMode() reads the
     * layer list instead.
     */
    public boolean isInEditMode = false;

    public AbsLayerSettings(Parcel in) {
        super(in);
    }

    public AbsLayerSettings() {
        super();
    }

    /**
     * AbsUILayerState calls this with Enum.class; only the implicit no-argument super constructor
     * runs here.
     */
    public AbsLayerSettings(Class<? extends Enum> eventClass) {
    }


    /**
     * A full StateHandler goes straight to the superclass onBind(StateHandler), skipping any
     * override of that method; any other non-null holder goes to onBind(SettingsHolderInterface).
     */
    public void crossBind(@NonNull SettingsHolderInterface stateHandler) {
        if (stateHandler instanceof StateHandler) {
            super.onBind((StateHandler) stateHandler);
        } else if (stateHandler != null) {
            onBind(stateHandler);
        }
    }

    public abstract boolean isSingleton();

    /**
     * Returns the tool id of this layer.
     *
     * @return returns the id of this layer class
     */
    @Nullable
    public abstract String getLayerToolId();

    /**
     * Default is false; AbsUILayerState overrides it to return true.
     */
    public boolean excludeInParcel() {
        return false;
    }

    /**
     * This returns the layer that is associated with this layer settings.
     * <p>
     * This creates a new layer class if the class was not created before and a state handler is bound.
     * If the layer can not be created, a dummy layer is returned.
     * </p>
     *
     * @return new layer class or dummy layer class or saved layer class
     */
    @NonNull
    public final LayerI getLayer() {
        // Creation is tried only when no layer is cached and a handler is bound; otherwise the
        // method drops to the final return.
        if (layerI == null && hasStateHandler()) {
            try {
                // Both rects are read before locking; if the state is unbound, getStateModel
                // throws and the outer catch returns DUMMY_LAYER.
                EditorShowState editorShowState = getStateModel(EditorShowState.class);
                Rect currentClip = editorShowState.getImageRect();
                Rect stageRect = editorShowState.realStageRect;
                layerCreationLock.lock();
                // Checked again under the lock, so a caller that waited while another created the
                // layer reuses it instead of creating a second one.
                if (layerI == null) {
                    try {
                        layerI = createLayer();
                    } catch (StateObservable.StateUnboundedException ignore) {
                        return DUMMY_LAYER;
                    } catch (Exception exception) {
                        return DUMMY_LAYER;
                    } finally {
                        // Unlocks on success and on failure; a failed creation leaves layerI null,
                        // so a later call tries again.
                        layerCreationLock.unlock();
                    }
                    // A new layer is sized only once the image rect is wider than 1 pixel (a width
                    // of 0 before layout skips this). The stage size is set before the image rect.
                    if (currentClip.width() > 1) {
                        layerI.onSizeChanged(stageRect.width(), stageRect.height());
                        layerI.setImageRect(currentClip);
                    }
                    return layerI;
                } else {
                    // Another caller created the layer while this one waited; release the lock
                    // taken above.
                    layerCreationLock.unlock();
                    return layerI;
                }
            } catch (StateObservable.StateUnboundedException ignore) {
                return DUMMY_LAYER;
            }
        }
        return layerI == null ? DUMMY_LAYER : layerI;
    }

    /**
     * Null leaves the editor canvas mode unchanged; ColorPipetteState returns 2.
     */
    @Nullable
    public Integer layerCanvasMode() {
        return null;
    }

    public LayerListSettings getLayerListSettings() {
        if (layerListSettings == null) {
            layerListSettings = getStateModel(LayerListSettings.class);
        }
        return layerListSettings;
    }

    /**
     * Sets the edit mode and optionally updates the selection in the layer list.
     */
    public void internalSetInEditMode(boolean editMode, boolean dispatchChanges) {
        // Acts only on a real change, so repeating the same value neither updates the list nor
        // notifies the layer again.
        if (isInEditMode != editMode) {
            isInEditMode = editMode;
            if (editMode) {
                Integer layerCanvasMode = layerCanvasMode();
                if (layerCanvasMode != null) {
                    getStateModel(EditorShowState.class).setCanvasMode(layerCanvasMode);
                }
                // With dispatchChanges false only the flag, canvas mode and layer change; the
                // layer list is left untouched.
                if (dispatchChanges) {
                    getLayerListSettings().setSelected(this);
                }
                getLayer().onActivated();
            } else {
                if (dispatchChanges) {
                    getLayerListSettings().deselect(this);
                }
                getLayer().onDeactivated();

            }
        }
    }

    /**
     * The active entry wins over the selected one. For example, with a UI state active and a
     * sticker selected, only the UI state reports true.
     */
    public final boolean isInEditMode() {
        LayerListSettings layerListState = getLayerListSettings();
        AbsLayerSettings settings = layerListState.active != null ? layerListState.active : layerListState.selected;
        return settings == this;
    }

    /**
     * Default factor of 1, which means no scaling.
     */
    public float getScaleDownFactor() {
        return 1;
    }

    /**
     * Without a bound handler nothing happens, so no layer gets created just to be attached.
     */
    public void onAttached() {
        if (hasStateHandler()) {
            getLayer().onAttached();
        }
    }

    public abstract @NonNull
    LayerI createLayer();

    /**
     * Writes only the superclass data; the layer and lock are not parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
