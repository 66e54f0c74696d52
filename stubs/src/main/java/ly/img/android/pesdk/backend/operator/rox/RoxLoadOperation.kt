// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.state.LoadState

/** Decodes the source picture named by the LoadSettings. */
class RoxLoadOperation : RoxOperation() {
    override fun process(picture: Bitmap?): Bitmap? {
        val imageSource = stateHandler.get(LoadState::class).imageSource ?: return null
        return imageSource.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
    }
}
