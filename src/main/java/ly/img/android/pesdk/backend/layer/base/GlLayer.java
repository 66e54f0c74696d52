/*
 * Runs a layer's GL lifecycle on the worker thread. glDrawLayer initialises the setup blocks
 * lazily, retries glSetup on every call until it reports success, then draws. A dummy GlObject
 * watches the GL context: when it is rebound or released it raises needBlocksInit and needSetup,
 * so the next draw rebuilds everything. Subclasses report a partial draw by setting isIncomplete
 * inside onDrawLayer, and enabling or disabling the layer requests a new render.
 */
package ly.img.android.pesdk.backend.layer.base;

import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.models.Requested;

public abstract class GlLayer extends GlLayerBase {


    /**
     * needSetup is true until glSetup succeeds. needBlocksInit is true until the setup blocks and
     * the context watcher have been created. isIncomplete is reset at the start of each draw.
     */
    public boolean needSetup = true;
    public boolean needBlocksInit = true;
    public boolean isIncomplete;

    // Resets the setup state when the GL context is rebound or released
    public GlObject glContextDestroyDetectionDummy;

    public GlLayer(StateHandler stateHandler) {
        super(stateHandler);
    }

    @WorkerThread
    public final boolean glDrawLayer(Requested operations) {
        // Cleared first so that only onDrawLayer in this call can mark the frame as incomplete.
        isIncomplete = false;

        if (needBlocksInit) {
            needBlocksInit = false;
            needSetup = true;
            // A new watcher is created on each block initialisation; its callbacks flip both flags
            // back, so a lost context forces a full re-initialisation on the next draw.
            glContextDestroyDetectionDummy = new GlObject() {
                @Override
                public void onRebound() {
                    super.onRebound();
                    needBlocksInit = true;
                    needSetup = true;
                    GlLayer.this.onRebound();
                }

                @Override
                public void onRelease() {
                    needBlocksInit = true;
                    needSetup = true;
                }
            };

            // Each setup block's value is recomputed from its initializer, so values tied to a
            // dead context are replaced.
            for (SetupInit setupBlock : setupBlocks) {
                setupBlock._value = setupBlock.initializer.invoke();
            }
        }

        if (needSetup) {
            // glSetup returns true on success. A failed setup leaves needSetup true, and the next
            // draw tries it again.
            needSetup = !glSetup();

            if (!needSetup) {
                afterGlSetupDone();
            }
        }

        if (needSetup) {
            return false;
        } else {
            onDrawLayer(operations);
            // Returns false both when setup is still pending and when the subclass flagged the
            // draw as incomplete.
            return !isIncomplete;
        }
    }

    public void onRebound() {
    }

    @WorkerThread
    public void afterGlSetupDone() {
    }

    @WorkerThread
    public abstract void onDrawLayer(Requested operation);

    /**
     * Marked final so that no subclass can attach work to garbage collection.
     */
    public final void finalize() throws Throwable {
        // Intentionally empty; subclasses cannot override it
    }

    @Override
    public void onActivated() {
        isEnabled = true;
        render();
    }

    @Override
    public void onDeactivated() {
        isEnabled = false;
        render();
    }
}
