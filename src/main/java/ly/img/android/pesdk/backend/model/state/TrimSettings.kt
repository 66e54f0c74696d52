/*
 * Holds a video's trim window as start and end times in nanoseconds, along with mute,
 * edge-shifting, forced-trim mode and minimum/maximum length limits, each kept through the
 * immutable delegate. The getters compute effective values from these stored fields and the
 * duration read from VideoState. The end is resolved first, and the start is then clamped against
 * it. An unset end is filled from the duration, and when a maximum length is set the getter writes
 * the resolved values back. Instances are rebuilt from a Parcel through CREATOR.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.clamp
import kotlin.math.max
import kotlin.math.min

open class TrimSettings constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    enum class ForceTrim {
        ALWAYS,
        SILENT,
        IF_NEEDED
    }

    var forceTrimMode by immutable(ForceTrim.SILENT, feature = Feature.TRIM)

    var isMuted by immutable(false, key = "TrimSettings.MUTE_STATE")
    var allowEndFrameShiftingValue by immutable(false, key = "TrimSettings.END_FRAME_SHIFTING")

    var startTimeInNanosecondsValue by immutable(0L, RevertStrategy.PRIMITIVE,
            feature = Feature.TRIM, key = "TrimSettings.START_TIME")
    /**
     * -1 marks an unset end, and getEndTimeInNanoseconds treats any value of zero or below as
     * unset.
     */
    var endTimeInNanosecondsValue by immutable(-1L, RevertStrategy.PRIMITIVE,
            feature = Feature.TRIM, key = "TrimSettings.END_TIME")


    private var minimalVideoLengthInNanosecondsValue by immutable(
            500L * 1000L * 1000L,
            RevertStrategy.PRIMITIVE,
            feature = Feature.TRIM,
            key = "TrimSettings.MIN_TIME")

    /**
     * -1 means no maximum, so getMaximumVideoLengthInNanoseconds falls back to the full video
     * duration.
     */
    private var maximumVideoLengthInNanosecondsValue by immutable(-1L,
            RevertStrategy.PRIMITIVE,
            feature = Feature.TRIM,
            key = "TrimSettings.MAX_TIME")

    /**
     * A null feature is always allowed, and any other feature needs the product to have it.
     */
    final override fun isAllowedWithLicensed(feature: Feature?): Boolean {
        return when (feature) {
            null -> true
            else -> product.hasFeature(feature)
        }
    }

    fun getStartTimeInNanoseconds(): Long {

        var endTime = getEndTimeInNanoseconds()

        // Keeps start between end minus the maximum length and end minus the minimum length, each
        // floored at zero. For example, with end 10 s, min 0.5 s and max 4 s the range is 6 s to
        // 9.5 s, so a stored 2 s becomes 6 s.
        return startTimeInNanosecondsValue.clamp(
                max(endTime - getMaximumVideoLengthInNanoseconds(), 0L),
                max(endTime - getMinimalVideoLengthInNanoseconds(), 0L))

    }

    fun getEndTimeInNanoseconds(): Long {
        // A duration of 1 or less counts as unknown, so the final clamp gets no upper bound from
        // the video.
        val videoDuration = videoState.durationInNanoseconds.takeIf { it > 1 }
                ?: Long.MAX_VALUE
        val startTime = startTimeInNanosecondsValue
        var endTime = endTimeInNanosecondsValue

        if (endTime <= 0) {
            endTime = videoDurationInNanoseconds
            if (maximumVideoLengthInNanosecondsValue == -1L) {
                // no fixed size or pos. Don't calculate anything!
            } else {
                // so determine the new size
                if (endTime <= 0) {
                    // Video duration seems to be invalid, so end it at the end
                    if (endTimeInNanosecondsValue != endTime) endTimeInNanosecondsValue = endTime
                } else if (allowEndFrameShiftingValue) {
                    // End time must be stored first, the start time calculation depends on it
                    endTimeInNanosecondsValue = endTime
                    // The nested getEndTimeInNanoseconds call sees the now positive stored end and
                    // skips this branch, so it does not recurse again.
                    startTimeInNanosecondsValue = getStartTimeInNanoseconds()
                } else {
                    // Without shifting, the end stays within the minimum and maximum lengths after
                    // the stored start, capped at the duration, and a negative duration removes
                    // that cap.
                    endTimeInNanosecondsValue = endTime.clamp(
                            min(startTimeInNanosecondsValue + getMinimalVideoLengthInNanoseconds(), videoDurationInNanoseconds.takeIf { it >= 0 } ?: Long.MAX_VALUE),
                            min(startTimeInNanosecondsValue + getMaximumVideoLengthInNanoseconds(), videoDurationInNanoseconds.takeIf { it >= 0 } ?: Long.MAX_VALUE)
                    )
                }
            }
        }


        // Uses startTime as read before any write-back above and limits the end to between min and
        // max length after it.
        return endTime.clamp(
                min(startTime + getMinimalVideoLengthInNanoseconds(), videoDuration),
                min(startTime + getMaximumVideoLengthInNanoseconds(), videoDuration)
        )
    }


    fun getMaximumVideoLengthInNanoseconds(): Long {
        // A positive stored maximum is clamped between the minimum length and the video duration.
        return if (maximumVideoLengthInNanosecondsValue > 0) {
            maximumVideoLengthInNanosecondsValue.clamp(
                    minimalVideoLengthInNanosecondsValue,
                    videoDurationInNanoseconds)
        } else {
            videoDurationInNanoseconds
        }
    }


    fun getMinimalVideoLengthInNanoseconds(): Long {
        return minimalVideoLengthInNanosecondsValue
    }

    val videoDurationInNanoseconds: Long
        get() = videoState.durationInNanoseconds

    private val videoState: VideoState
        get() = getStateModel(VideoState::class)


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
            override fun newArray(size: Int): Array<TrimSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): TrimSettings {
                return TrimSettings(source)
            }
        }
    }
}
