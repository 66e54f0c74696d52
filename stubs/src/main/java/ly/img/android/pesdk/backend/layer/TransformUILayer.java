// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The SDK draws the crop frame and its handles over its OpenGL preview; that renderer is not rebuilt,
// so this layer draws nothing and only tells whether it takes the touches (while the tool is open).
package ly.img.android.pesdk.backend.layer;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/** The on-screen layer of the transform (crop and rotate) tool. */
public class TransformUILayer implements LayerI {
    private final StateHandler stateHandler;
    private final Rect imageRect = new Rect();
    private boolean active = false;

    public TransformUILayer(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    @Override
    public void setImageRect(@NonNull Rect currentImageRect) {
        imageRect.set(currentImageRect);
    }

    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return active;
    }

    @Override
    public boolean onAttached() {
        return true;
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public boolean onDetached() {
        return true;
    }

    @Override
    public void onDeactivated() {
        active = false;
    }

    @Override
    public void onActivated() {
        active = true;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }
}
