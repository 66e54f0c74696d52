/*
 * Base for UI-layer settings. When entering edit mode, they take the single active slot of
 * LayerListSettings rather than the selection, and they are marked as excluded from parcels.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

/**
 * Base class for all settings states of UI layers.
 */
public abstract class AbsUILayerState extends AbsLayerSettings {

    @Override
    public void internalSetInEditMode(boolean editMode, boolean dispatchChanges) {
        if (isInEditMode != editMode) {
            isInEditMode = editMode;
            if (editMode) {
                Integer layerCanvasMode = layerCanvasMode();
                if (layerCanvasMode != null) {
                    getStateModel(EditorShowState.class).setCanvasMode(layerCanvasMode);
                }

                if (dispatchChanges) {
                    LayerListSettings layerListState = getLayerListSettings();
                    // The slot changes only if another state holds it: the old active state leaves
                    // edit mode without dispatching, this state takes the slot, and ACTIVE_LAYER
                    // is then dispatched once.
                    if (layerListState.active != this) {
                        if (layerListState.active != null) {
                            layerListState.active.internalSetInEditMode(false, false);
                        }
                        layerListState.active = this;
                        // The flag is already true here, so this nested call returns at once
                        // without repeating any work.
                        internalSetInEditMode(true, false);
                        layerListState.dispatchEvent("LayerListSettings.ACTIVE_LAYER", false);
                    }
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

    public AbsUILayerState() {
        super(Enum.class);
    }

    public AbsUILayerState(Parcel in) {
        super(in);
    }

    /**
     * Overrides the base default of false.
     */
    @Override
    public boolean excludeInParcel() {
        return true;
    }
}
