// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.graphics.Canvas
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer

/** Draws the watermark over the picture while no licence lifts it. */
class RoxWatermarkOperation : RoxOperation() {
    override fun process(picture: Bitmap?): Bitmap? {
        picture ?: return null
        if (stateHandler.product.hasWatermark()) {
            WatermarkGlLayer(stateHandler).draw(Canvas(picture), picture.width, picture.height)
        }
        return picture
    }
}
