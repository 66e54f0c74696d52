package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.annotation.MainThread
import kotlin.math.max
import ly.img.android.Sdk
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.utils.TransformedVector

/**
 * This is the general class for UI elements on a canvas.
 *
 *
 * The Class contains functionality like transformation and drawing.
 *
 */
@MainThread
abstract class UIElement {

    /**
     * Width of the element in units
     */
    open var width = 0f
        get() = max(field, 0f)
    /**
     * Height of the element in units
     */
    open var height: Float = 0f
        get() = max(field, minHeight)
    /**
     * Minimal height of the element in units
     */
    var minHeight = 0f

    /**
     * Minimal height of the element in world units
     */
    var minWorldHeight: Float = 0f
    /**
     * Minimal width of the element in world units
     */
    var minWorldWidth: Float = 0f

    /**
     * Rotation of the element in degrees
     */
    open var rotation = 0f
    /**
     * if the element is visible
     */
    var visible = true

    /**
     * Relative Pivot point in the element.
     */
    val relativePivot = floatArrayOf(0f, 0f)

    /**
     * Absolute pivot point in the element witch is [width] * [relativePivot]
     */
    val pivotPoint: FloatArray = floatArrayOf(0f, 0f)
        get() {
            // x = w * r
            field[0] = width * relativePivot[0]
            // The returned array is shared and overwritten on each read, so copy the values if
            // they must survive another access.
            field[1] = height * relativePivot[1]
            return field
        }

    /**
     * Absolute pivot point in the element witch is [worldWidth] * [relativePivot]
     * World space
     */
    val worldPivotPoint: FloatArray = floatArrayOf(0f, 0f)
        get() {
            // x = w * r
            field[0] = worldWidth * relativePivot[0]
            // Uses world size, which is clamped to minWorldWidth and minWorldHeight, so the pivot
            // can lie beyond the mapped size of a tiny element.
            field[1] = worldHeight * relativePivot[1]
            return field
        }
    /**
     * World transformation of this element
     */
    var worldTransformation: Transformation? = null
    var invertedWorldTransformation: Transformation? = null

    /**
     * Transformation of this element
     */
    val transformation: Transformation = Transformation.permanent()
        get() {
            // The same permanent instance is reset and rebuilt on every read, so a caller holding
            // the result sees it change on the next access.
            return field.apply {
                reset()
                // Translate first so the pivot lands on the world position, then rotate about that
                // world position; reversing the order would move the pivot off the point.
                postTranslate(
                        worldX - worldPivotPoint[0],
                        worldY - worldPivotPoint[1]
                )
                // The local copy avoids re-reading the open rotation property for both the mapping
                // and the fallback.
                val rotation = rotation
                postRotate(
                        worldTransformation
                                ?.mapRotation(rotation)
                                ?: rotation,
                        worldX,
                        worldY
                )
            }
        }
    open var invertedTransformation: Transformation = Transformation.permanent()

    /**
     * Transformation from the starting point of the element into a x/y pos with rotation
     */
    val localTransformation: Transformation = Transformation.permanent()
        get() {
            // Rebuilt on every read like transformation, but in ui units: pos and pivotPoint are
            // not passed through worldTransformation.
            return field.apply {
                reset()
                postTranslate(
                        pos[0] - pivotPoint[0],
                        pos[1] - pivotPoint[1]
                )
                val rotation = rotation
                postRotate(
                        rotation,
                        pos[0],
                        pos[1]
                )
            }
        }
    open var invertedLocalTransformation: Transformation = Transformation.permanent()
    val uiDensity: Float
    val paint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * The main color of this ui element
     */
    val mainColor: Int = paint.color

    /**
     * The position of the element in world space.
     *
     *
     * __Note:__ Use this values like `final float[] worldPos = ui.getWorldPos();`
     */
    open val worldPos: FloatArray
        get() = worldPosBackingField.apply {
            // The cached result is reused until setX, setY or flagDirtyWorld marks it dirty; a
            // change to worldTransformation alone does not refresh it.
            if (isWorldPosDirty) {
                isWorldPosDirty = false
                set(0, pos[0])
                set(1, pos[1])
                // Without a world transformation the world position equals the ui position.
                worldTransformation?.mapPoints(this)
            }
        }
    open val worldX: Float
        get() = worldPos[0]

    open val worldY: Float
        get() = worldPos[1]

    /**
     * Width of the element in world units
     */
    open val worldWidth: Float
        get() = max(worldTransformation?.mapRadius(width) ?: width, minWorldWidth)

    /**
     * Height of the element in world units
     */
    open val worldHeight: Float
        get() = max(worldTransformation?.mapRadius(height) ?: height, minWorldHeight)

    /**
     * Starts dirty so the first read computes the position.
     */
    private var isWorldPosDirty = true
    private val worldPosBackingField: FloatArray = floatArrayOf(0f, 0f)
    private val pos = floatArrayOf(0f, 0f)

    /**
     * Draw the ui element to a canvas.
     *
     * The canvas state is saved before and restored after drawing.
     * @param canvas the canvas where the element will be drawn
     */
    fun draw(canvas: Canvas) {
        if (!visible) return
        // Save before concat so restore drops this element's transform before the next element
        // draws.
        canvas.save()
        canvas.concat(transformation)
        // Clears any filter left from an earlier draw, so onDraw starts with an unfiltered paint.
        paint.colorFilter = null
        onDraw(canvas)
        canvas.restore()
    }

    /**
     * Draws the ui element to a canvas.
     * @param canvas the canvas where the element will be drawn
     */
    abstract fun onDraw(canvas: Canvas)

    /**
     * Flag everything dirty in world space.
     */
    fun flagDirtyWorld() {
        // Set the flag before the callback so a world position read inside onDirtyWorld is
        // recomputed.
        isWorldPosDirty = true
        onDirtyWorld()
    }

    /**
     * Internal called after [flagDirtyWorld].
     */
    open fun onDirtyWorld() {
        // May not be used by every object
    }

    /**
     * Sets the x position in ui units. (not in world units)
     *
     * Will flag this object as dirty.
     *
     * @param x new x position
     */
    open fun setX(x: Float) {
        pos[0] = x
        flagDirtyWorld()
    }

    /**
     * Sets the y position in ui units. (not in world units)
     *
     * Will flag this object as dirty.
     *
     * @param y new y position
     */
    open fun setY(y: Float) {
        pos[1] = y
        flagDirtyWorld()
    }

    /**
     * Obtain a new rectangle with the local size of the [UIElement]
     *
     *  The rectangle is in __local__ space and include the __pivot__ position
     */
    open fun obtainLocalBounds(): MultiRect {
        // The rect is sized in ui units to match the local transformation, which works in
        // ui units.
        return MultiRect
                .obtain(0f, 0f, width, height)
                .apply {
                    localTransformation.mapRect(this)
                }
    }

    /**
     * Obtain a vector mapped with the transformation of this element
     */
    fun obtainLocalToWorldTransformedVector(): TransformedVector {
        return TransformedVector
                .obtain()
                .also {
                    // Unit scale on both axes, so only this element's transformation maps the
                    // vector.
                    it.updateTransformation(transformation, 1.0, 1.0)
                }
    }

    companion object {
        private val UNSELECTED_COLOR_MODIFY_FILTER = ColorMatrixColorFilter(
                ColorMatrix(floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                )))
    }

    /**
     * Requires Sdk.resources to be available whenever any element is constructed.
     */
    init {
        val resources = Sdk.resources
        uiDensity = resources.displayMetrics.density
    }

}
