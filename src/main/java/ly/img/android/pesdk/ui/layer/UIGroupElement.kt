package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import androidx.annotation.MainThread
import kotlin.math.min
import ly.img.android.pesdk.utils.TransformedVector

/**
 * A [UIElement] to contain more [UIElement]'s
 */
@MainThread
abstract class UIGroupElement : TouchableUIElement() {

    val elements = ArrayList<TouchableUIElement>()

    fun <A, B : MutableCollection<A>> A.alsoAddTo(target: B): A = this.also(target::add)

    init {
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
    }

    override fun getTouchDistance(vector: TransformedVector): Float {
        // Only the first child's distance is returned.
        // With no children the distance is Float.MAX_VALUE, so the group never counts as nearest.
        return elements.firstOrNull()
                ?.getTouchDistanceInPixel(vector)
                ?.let { min(Float.MAX_VALUE, it) }
                ?: Float.MAX_VALUE
    }

    override fun onDraw(canvas: Canvas) {
        elements.forEach {
            it.draw(canvas)
        }
    }

    override fun onDirtyWorld() {
        // Any change to position or world state makes subclasses lay out their children again at
        // the current world size.
        onSize(worldWidth, worldHeight)
    }

    /**
     * Called if world size will change.
     *
     * @param width world units
     * @param height world units
     */
    abstract fun onSize(width: Float, height: Float)

    override fun isTouchInsideTolerance(vector: TransformedVector): Boolean {
        elements
                .forEach {
                    // Children that are not touchable are skipped even when the point lies inside
                    // them.
                    if (it.touchable && it.isTouchInsideTolerance(vector)) {
                        return true
                    }
                }
        return false
    }

    companion object {
        /**
         * Not synchronized; ids are unique only because the class is used on the main thread.
         */
        private var UNIQ_ID = 0
        fun generateID() = UNIQ_ID++
    }
}
