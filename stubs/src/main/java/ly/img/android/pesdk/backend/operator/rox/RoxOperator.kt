// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** Runs a chain of operations, each on the picture of the one before. */
class RoxOperator(private val stateHandler: StateHandler, private val isExport: Boolean) {
    private var operations: List<RoxOperation> = emptyList()

    /** Makes one operation of each class, in order. */
    fun setOperations(classes: Array<Class<out RoxOperation>>, isExport: Boolean) {
        operations = classes.map { clazz ->
            clazz.getConstructor().newInstance().also { it.bindStateHandler(stateHandler, isExport || this.isExport) }
        }
    }

    /** Renders the chain once and returns the last picture. */
    fun render(force: Boolean): Bitmap? {
        var picture: Bitmap? = null
        for (operation in operations) {
            picture = operation.process(picture)
        }
        return picture
    }
}
