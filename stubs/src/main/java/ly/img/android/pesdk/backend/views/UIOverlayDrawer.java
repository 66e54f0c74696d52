// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.views;

import android.graphics.Canvas;

/** Something that draws over the editor's preview (handles, frames, guides) when the preview asks. */
public interface UIOverlayDrawer {
    void onDrawUI(Canvas canvas);
}
