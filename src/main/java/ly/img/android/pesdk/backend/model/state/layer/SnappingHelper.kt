/*
 * Computes snap targets for moving and rotating a layer inside a bounding box, plus the paints
 * used to draw snap guide lines. The constructor turns the padding percentages, center flags and
 * rotation angles into enable flags, per-axis counts and a sorted rotation list, and sizes one
 * reusable array per axis. getSnapPointsX and getSnapPointsY fill those arrays from the current
 * bounding box and size on each call, so a result stays valid only until the next call for the
 * same axis.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.DashPathEffect
import android.graphics.Paint

import androidx.annotation.UiThread

import kotlin.math.max
import kotlin.math.min

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect

class SnappingHelper {
    private var uiDensity: Float
    private var snapRangeInPixel: Float
    private val snapPaddingInPercentageLeft: Float
    private val snapPaddingInPercentageTop: Float
    private val snapPaddingInPercentageRight: Float
    private val snapPaddingInPercentageBottom: Float
    private val snapToHorizontalCenter: Boolean
    private val snapToVerticalCenter: Boolean
    /**
     * Rotation angles in ascending order, with the smallest angle repeated one turn later (plus
     * 360) unless the largest angle is already within 0.1 of that value; empty when no rotation
     * points are given.
     */
    private var sortedRotationSnappingPoints: FloatArray

    val snapToLeft: Boolean
    private val snapToTop: Boolean
    private val snapToRight: Boolean
    private val snapToBottom: Boolean

    /**
     * Number of enabled X targets among left edge, horizontal center and right edge; it fixes the
     * length of the X array.
     */
    private val horizontalSnapPointCount: Int
    private val rotationSnapEnabled: Boolean
    private val positionXSnapEnabled: Boolean
    private val positionYSnapEnabled: Boolean

    val posSnapLinePaint: Paint
    val rotationSnapLinePaint: Paint
    val boundingBoxSnapLinePaint: Paint

    var isSnappedAtX: Boolean = false
    var isSnappedAtY: Boolean = false
    var isSnappedAtRotation: Boolean = false

    val isSnappedResult = booleanArrayOf(false)

    /**
     * Pre allocations, used in snapping proofs
     */
    private val snapPointsXPreAllocation: FloatArray
    private val snapPointsYPreAllocation: FloatArray

    /**
     * The constructor for the snapping helper
     *
     * @param snapRangeDP the snap range in density independent pixels
     * @param snapPaddingInPercentageLeft the gap to the edge of the image of the left edge
     * @param snapPaddingInPercentageTop the gap to the edge of the image on the top edge
     * @param snapPaddingInPercentageRight the gap to the edge of the image on the right edge
     * @param snapPaddingInPercentageBottom the gap to the edge of the image on the bottom edge
     * @param snapToHorizontalCenter set it to `true` to enable the horizontal center as snapping point
     * @param snapToVerticalCenter set it to `true` to enable the vertical center as snapping point
     * @param rotationSnapPoints the rotation values to snap to
     */
    constructor(
        snapRangeDP: Float, snapPaddingInPercentageLeft: Float,
        snapPaddingInPercentageTop: Float,
        snapPaddingInPercentageRight: Float,
        snapPaddingInPercentageBottom: Float,
        snapToHorizontalCenter: Boolean,
        snapToVerticalCenter: Boolean,
        rotationSnapPoints: FloatArray) {
        this.snapPaddingInPercentageLeft = snapPaddingInPercentageLeft
        this.snapPaddingInPercentageTop = snapPaddingInPercentageTop
        this.snapPaddingInPercentageRight = snapPaddingInPercentageRight
        this.snapPaddingInPercentageBottom = snapPaddingInPercentageBottom
        this.snapToHorizontalCenter = snapToHorizontalCenter
        this.snapToVerticalCenter = snapToVerticalCenter

        // Density converts the dp snap range and the dp stroke and dash sizes into pixels, e.g. 10
        // dp at density 2 gives 20 px.
        uiDensity = PESDK.getAppResource().displayMetrics.density
        snapRangeInPixel = snapRangeDP * uiDensity

        // For an empty input the min and max fall back to 0 and 360, which later yields an empty
        // sorted list, since 0 + 360 - 360 is below 0.1.
        var snappingAngleMin = if (rotationSnapPoints.isEmpty()) 0f else {
            var min = rotationSnapPoints[0]

            for (i in 1..rotationSnapPoints.lastIndex) {
                min = min(min, rotationSnapPoints[i])
            }
            min
        }

        var snappingAngleMax = if (rotationSnapPoints.isEmpty()) 360f else {
            var max = rotationSnapPoints[0]

            for (i in 1..rotationSnapPoints.lastIndex) {
                max = max(max, rotationSnapPoints[i])
            }
            max
        }

        // add the smallest angle one turn later, unless the largest angle is already there
        snappingAngleMin += 360f
        // Worked case: points 0, 90, 180, 270 give a shifted min of 360 and a max of 270; the gap
        // of 90 is not below 0.1, so 360 is appended and the result is 0, 90, 180, 270, 360.
        // Points 0 and 360 give a gap of 0 and are only sorted.
        sortedRotationSnappingPoints = if (snappingAngleMin - snappingAngleMax < 0.1) {
            rotationSnapPoints.copyOf(rotationSnapPoints.size).also { it.sort() }
        } else {
            rotationSnapPoints.copyOf(rotationSnapPoints.size + 1)
                .also { it[it.lastIndex] = snappingAngleMin }.also { it.sort() }
        }

        // An edge snaps only when its padding is a finite number; passing NaN or an infinity
        // disables that edge.
        snapToLeft = !snapPaddingInPercentageLeft.isInfinite() && !snapPaddingInPercentageLeft.isNaN()
        snapToTop = !snapPaddingInPercentageTop.isInfinite() && !snapPaddingInPercentageTop.isNaN()
        snapToRight = !snapPaddingInPercentageRight.isInfinite() && !snapPaddingInPercentageRight.isNaN()
        snapToBottom = !snapPaddingInPercentageBottom.isInfinite() && !snapPaddingInPercentageBottom.isNaN()

        // count the enabled snap points per axis.
        var count = 0
        val snapPointsXSettings = booleanArrayOf(snapToHorizontalCenter, snapToLeft, snapToRight)

        for (it in snapPointsXSettings) {
            if (it) {
                count++
            }
        }

        horizontalSnapPointCount = count
        count = 0

        val snapPointsYSettings = booleanArrayOf(snapToVerticalCenter, snapToTop, snapToBottom)

        for (it in snapPointsYSettings) {
            if (it) {
                count++
            }
        }
        val verticalSnapPointCount = count

        // An axis with no enabled targets gets a zero-length array, so its getter returns an empty
        // array.
        rotationSnapEnabled = sortedRotationSnappingPoints.isNotEmpty()
        positionXSnapEnabled = horizontalSnapPointCount > 0
        positionYSnapEnabled = verticalSnapPointCount > 0

        posSnapLinePaint = Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.style = Paint.Style.STROKE

            // Strokes are 1 dp wide; the rotation and bounding box lines also use 3 dp dashes with
            // 3 dp gaps and round caps.
            it.color = SnappingStyle.posSnapLineColor
            it.strokeWidth = 1f * uiDensity
        }

        rotationSnapLinePaint = Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.style = Paint.Style.STROKE

            it.color = SnappingStyle.rotationSnapLineColor
            it.strokeWidth = 1f * uiDensity
            it.strokeCap = Paint.Cap.ROUND
            it.pathEffect = DashPathEffect(floatArrayOf(3f * uiDensity, 3f * uiDensity), 0f)
        }

        boundingBoxSnapLinePaint = Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.style = Paint.Style.STROKE

            it.color = SnappingStyle.boundingBoxSnapLineColor
            it.strokeWidth = 1f * uiDensity
            it.strokeCap = Paint.Cap.ROUND
            it.pathEffect = DashPathEffect(floatArrayOf(3f * uiDensity, 3f * uiDensity), 0f)
        }

        // The getters fill these arrays in place and return them, so a caller that keeps a result
        // sees it overwritten by the next call.
        snapPointsXPreAllocation = FloatArray(horizontalSnapPointCount)
        snapPointsYPreAllocation = FloatArray(verticalSnapPointCount)
    }

    @UiThread
    fun getSnapPointsX(boundingBox: MultiRect, size: MultiRect): FloatArray {
        var paddingX: Float
        val paddingY = size.width() / 2f

        var index = 0
        val snapPointsX1 = snapPointsXPreAllocation

        // Padding is measured against the shorter side of the box on both axes, so the same
        // percentage gives equal gaps horizontally and vertically.
        val boundingMinLength = min(boundingBox.width(), boundingBox.height())
        if (snapToLeft) {
            paddingX = boundingMinLength * snapPaddingInPercentageLeft
            // index advances only for enabled targets, so it never exceeds the preallocated
            // length.
            snapPointsX1[index] = boundingBox.left + paddingX + paddingY
            index++
        }

        if (snapToHorizontalCenter) {
            snapPointsX1[index] = boundingBox.centerX()
            index++
        }

        if (snapToRight) {
            paddingX = boundingMinLength * snapPaddingInPercentageRight
            snapPointsX1[index] = boundingBox.left + boundingBox.width() - paddingX - paddingY
            index++
        }

        // Sorting puts the targets in ascending order whichever of them are enabled; it reorders
        // the shared array in place.
        snapPointsX1.sort()
        return snapPointsX1
    }

    @UiThread
    fun getSnapPointsY(boundingBox: MultiRect, size: MultiRect): FloatArray {
        val paddingX = size.height() / 2f
        var paddingY: Float

        var index = 0
        val snapPointsY1 = snapPointsYPreAllocation

        val boundingMinLength = min(boundingBox.width(), boundingBox.height())
        if (snapToTop) {
            paddingY = boundingMinLength * snapPaddingInPercentageTop
            snapPointsY1[index] = boundingBox.top + paddingY + paddingX
            index++
        }

        if (snapToVerticalCenter) {
            snapPointsY1[index] = boundingBox.centerY()
            index++
        }

        if (snapToBottom) {
            paddingY = boundingMinLength * snapPaddingInPercentageBottom
            // Example: box top 0, height 500, width 1000, bottom percentage 0.1, size height 100
            // gives 0 + 500 - 50 - 50 = 400.
            snapPointsY1[index] = boundingBox.top + boundingBox.height() - paddingY - paddingX
            index++
        }

        snapPointsY1.sort()
        return snapPointsY1
    }
}
