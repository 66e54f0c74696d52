// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.utils.TransformedMotionEvent;

/** A layer of the editor's picture: told about the image rect, the view size and touches. */
public interface LayerI {
    void setImageRect(@NonNull Rect currentImageRect);

    void onMotionEvent(@NonNull TransformedMotionEvent motionEvent);

    boolean doRespondOnClick(@NonNull TransformedMotionEvent event);

    boolean onAttached();

    void onSizeChanged(int width, int height);

    boolean onDetached();

    void onDeactivated();

    void onActivated();

    boolean isRelativeToCrop();
}
