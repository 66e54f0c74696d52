/*
 * Base for layers that draw on the UI side. It keeps a private copy of the world transformation
 * and the stage bounds. The event accessor calls onTransformationUpdated, which copies the
 * editor's world transformation into the permanent transformation field and schedules a UI redraw.
 * Size changes reset stage to start at the origin, and motion events are ignored unless a subclass
 * overrides them.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public abstract class UILayer extends LayerBase {
    /**
     * The transformation is permanent, so it is overwritten in place on every update instead of
     * being reallocated.
     */
    public Transformation transformation = Transformation.permanent();
    public Rect stage = new Rect();

    {
        // The instance initializer sets the UI-drawing flag before any constructor body runs.
        setWillDrawUi(true);
    }

    public UILayer(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public void onActivated() {
        isEnabled = true;
        postInvalidateUi();
    }

    @Override
    public void onDeactivated() {
        isEnabled = false;
        postInvalidateUi();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        stage.set(0, 0, width, height);
    }

    public void onTransformationUpdated(EditorShowState editorShowState) {
        Transformation world = editorShowState.obtainWorldTransformation();
        transformation.set(world);
        // The obtained transformation is only a temporary source; it is recycled right after its
        // values are copied into the field.
        world.recycle();
        postInvalidateUi();
    }

    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
    }
}
