// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.state.TransformSettings
import kotlin.math.roundToInt

/** Crops, turns and flips the picture as the TransformSettings say. */
class RoxTransformOperation : RoxOperation() {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    override fun process(picture: Bitmap?): Bitmap? {
        picture ?: return null
        val transformSettings = stateHandler.get(TransformSettings::class)
        if (!transformSettings.hasNonDefaults()) return picture
        val cropRect = transformSettings.obtainCropRect()
        val transformation = transformSettings.obtainImageTransformation()
        try {
            val width = cropRect.width().roundToInt().coerceAtLeast(1)
            val height = cropRect.height().roundToInt().coerceAtLeast(1)
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // the crop rect is upright in the result; the picture turns and flips about its centre
            canvas.translate(-cropRect.left, -cropRect.top)
            canvas.concat(transformation)
            canvas.drawBitmap(picture, 0f, 0f, paint)
            return result
        } finally {
            cropRect.recycle()
            transformation.recycle()
        }
    }
}
