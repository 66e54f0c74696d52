// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The SDK renders through OpenGL, which is not rebuilt here: each operation is one plain step on an
// android.graphics.Bitmap.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** One step of a render: takes the picture of the step before it and gives its own. */
abstract class RoxOperation {
    lateinit var stateHandler: StateHandler
        private set

    /** Whether the render is an export (the result is written) rather than a preview. */
    var isExport = false
        private set

    open fun bindStateHandler(stateHandler: StateHandler, isExport: Boolean) {
        this.stateHandler = stateHandler
        this.isExport = isExport
    }

    /** The picture after this step; null when there is nothing to show. */
    abstract fun process(picture: Bitmap?): Bitmap?
}
