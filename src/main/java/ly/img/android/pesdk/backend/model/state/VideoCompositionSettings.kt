/*
 * Keeps an ordered list of trimmed video parts that play back to back as one composition, and maps
 * a composition-wide time to the part playing at that moment. Each CompositionPart links to its
 * neighbours through the ListInfo prev/next items, and a part's global start is the previous
 * part's global end, so timing is derived along the chain. One fair read-write lock guards the
 * list; the list value takes it through acquire/release callbacks, and parts read their links
 * under it through a weak reference to these settings. onCreate seeds the list from the loaded
 * video when it is empty, attaches every part to these settings and publishes the total length to
 * VideoState.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.WeakDelegate
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.clamp

class VideoCompositionSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    val videoState by lazy { getStateModel(VideoState::class.java) }
    val trimSettings by lazy { getStateModel(TrimSettings::class.java) }

    /**
     * The four function references route the list's read and write locking through videoLock, the
     * same lock the parts and time lookups use.
     */
    val videosValue: DataSourceArrayList<CompositionPart> by ValueImp<DataSourceArrayList<CompositionPart>, VideoCompositionSettings>(
        DataSourceArrayList<CompositionPart>(true),
        DataSourceArrayList::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf(),
        null,
        ::acquirePartListReadLock,
        ::releasePartListReadLock,
        ::acquirePartListWriteLock,
        ::releasePartListWriteLock
    )

    /**
     * Fair mode grants the lock to the longest-waiting thread, so a steady stream of readers
     * cannot starve a writer.
     */
    private val videoLock: ReentrantReadWriteLock = ReentrantReadWriteLock( /* fair = */true)

    private fun acquirePartListReadLock() {
        videoLock.readLock().lock()
    }

    private fun releasePartListReadLock() {
        videoLock.readLock().unlock()
    }

    private fun acquirePartListWriteLock() {
        videoLock.writeLock().lock()
    }

    private fun releasePartListWriteLock() {
        videoLock.writeLock().unlock()
    }

    /**
     * Describes one source with trim bounds inside it; an end of zero or less, such as the default
     * -1, is read by CompositionPart as the full source duration.
     */
    class VideoPart : Parcelable {
        var videoSource: VideoSource
        var trimStartInNanoseconds: Long
        var trimEndInNanoseconds: Long

        constructor(videoSource: VideoSource, trimStartInNanoseconds: Long = 0, trimEndInNanoseconds: Long = -1) {
            this.videoSource = videoSource
            this.trimStartInNanoseconds = trimStartInNanoseconds
            this.trimEndInNanoseconds = trimEndInNanoseconds
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(videoSource, flags)
            dest.writeLong(trimStartInNanoseconds)
            dest.writeLong(trimEndInNanoseconds)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoPart> = object : Parcelable.Creator<VideoPart> {
                override fun createFromParcel(source: Parcel): VideoPart = VideoPart(source)

                override fun newArray(size: Int): Array<VideoPart?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads the fields in the order writeToParcel writes them; the !! throws if the parcel
         * held a null source.
         */
        constructor(parcel: Parcel) {
            this.videoSource = parcel.readParcelable(VideoSource::class.java.classLoader)!!
            this.trimStartInNanoseconds = parcel.readLong()
            this.trimEndInNanoseconds = parcel.readLong()
        }
    }

    class CompositionPart(val videoPart: VideoPart) : Parcelable, DataSourceArrayList.ListInfo {

        /**
         * A separate VideoSource built from the part's source, which duration and equality checks
         * use.
         */
        val videoSource: VideoSource = VideoSource.create(videoPart.videoSource)
        var  trimStartInNanoseconds: Long = videoPart.trimStartInNanoseconds
        /**
         * A non-positive end resolves to the full source length: an end of -1 on a 10s source
         * gives 10s.
         */
        var trimEndInNanoseconds: Long = if (videoPart.trimEndInNanoseconds > 0) {
            videoPart.trimEndInNanoseconds
        } else {
            videoSource.durationInNanoseconds
        }

        /**
         * Recurses back through every earlier part, so cost grows with position; a part with no
         * predecessor, or not yet attached to settings, starts at 0.
         */
        val globalStartInNanoseconds: Long
            get() = getPrevItem()?.globalEndInNanoseconds
                ?: 0

        /**
         * Converts composition time to source time: a part starting globally at 4s with trim start
         * 1s maps 6s to 3s; with clamp the result stays inside the trim window.
         */
        fun getInternalPresentationTimeInNano(nanoTime: Long, clamp: Boolean = false): Long {
            val localTime = nanoTime - globalStartInNanoseconds + trimStartInNanoseconds
            return if (clamp) clamp(localTime, trimStartInNanoseconds, trimEndInNanoseconds) else localTime
        }

        /**
         * Inverse of getInternalPresentationTimeInNano without clamping: source time 3s maps back
         * to 6s in the example above.
         */
        fun getGlobalPresentationTimeInNano(nanoTime: Long) =
            globalStartInNanoseconds + nanoTime - trimStartInNanoseconds

        /**
         * Length is the trimmed span: a predecessor ending at 4s and a trim of 1s to 3s give an
         * end of 6s.
         */
        val globalEndInNanoseconds: Long
            get() = if (trimEndInNanoseconds > 0) {
                globalStartInNanoseconds + trimEndInNanoseconds - trimStartInNanoseconds
            } else {
                globalStartInNanoseconds + videoSource.durationInNanoseconds
            }

        private var prevPart: CompositionPart? = null
        /**
         * Yields null when no settings are attached or they have been collected; the lock is
         * reentrant, so this works from inside the time lookups that already hold it.
         */
        override fun getPrevItem(): CompositionPart? =
            settings?.videoLock?.read {
                prevPart
            }

        override fun setPrevItem(item: Any?) {
            prevPart = item as CompositionPart?
        }

        private var nextPart: CompositionPart? = null
        override fun getNextItem(): CompositionPart? =
            settings?.videoLock?.read {
                nextPart
            }

        override fun setNextItem(item: Any?) {
            nextPart = item as CompositionPart?
        }

        /**
         * Only the VideoPart is written; on reading, trims are rebuilt from it and the settings
         * reference starts empty until onCreate.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(videoPart, flags)
        }

        override fun describeContents() = 0


        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CompositionPart> = object : Parcelable.Creator<CompositionPart> {
                override fun createFromParcel(source: Parcel): CompositionPart {
                    val videoSourcePart = source.readParcelable<VideoPart>(VideoPart::class.java.classLoader)!!
                    val compositionPart = CompositionPart(videoSourcePart)

                    return compositionPart
                }

                override fun newArray(size: Int): Array<CompositionPart?> = arrayOfNulls(size)
            }

        }

        /**
         * Starts with an empty weak reference, so prev/next lookups return null until onCreate
         * attaches these settings.
         */
        val settingsDelegate = WeakDelegate<VideoCompositionSettings>(WeakReference<VideoCompositionSettings>(null))
        val settings: VideoCompositionSettings? by settingsDelegate
    }

    /**
     * Returns the index of the part playing at nanoTime shifted by offset, or -1 when the time
     * lies outside the trim window without loop, no part starts by then, or the shifted index
     * leaves the window.
     */
    private fun internalIndexAtNanoTime(nanoTime: Long, offset: Int, loop: Boolean, ignoreTrim: Boolean): Int {
        return videoLock.read {

            val trimStart = if (ignoreTrim) 0L else trimSettings.getStartTimeInNanoseconds()
            val trimEndLimit = trimSettings.getEndTimeInNanoseconds()

            // A negative end, or ignoreTrim, falls back to the composition span from the first
            // part's start to the last part's end.
            val trimEnd = trimEndLimit.takeIf { !ignoreTrim && it >= 0 }
                ?: (videosValue.lastOrNull()?.globalEndInNanoseconds ?: 0L) - (videosValue.firstOrNull()?.globalStartInNanoseconds ?: 0L)

            // With loop, time is folded into the trim window: trimStart 2s, trimEnd 5s, nanoTime
            // 9s gives (9-2)%3+2 = 3s. A window of zero length folds every time onto the trim start.
            val safeNanoTime = if (loop) {
                (nanoTime - trimStart) % (trimEnd - trimStart).coerceAtLeast(1L) + trimStart
            } else if (trimStart <= nanoTime && trimEnd >= nanoTime) {
                nanoTime
            } else {
                return -1
            }

            // firstIndex is the first part ending at or after trimStart, lastIndex the last
            // starting at or before trimEnd, foundIndex the last starting at or before the time.
            var foundIndex = -1

            var firstIndex: Int = -1
            var lastIndex: Int = -1

            videosValue.forEachIndexed { index, videoPart ->
                val globalStart = videoPart.globalStartInNanoseconds
                if (videoPart.globalEndInNanoseconds >= trimStart && firstIndex == -1) firstIndex = index
                if (globalStart <= trimEnd) lastIndex = index

                if (globalStart <= safeNanoTime) {
                    foundIndex = index
                }
            }

            if (foundIndex < 0) return@read -1

            // Count of parts in the window, at least 1 so the modulo never divides by zero.
            val max = kotlin.math.max(lastIndex - firstIndex + 1, 1)
            // Example with loop: firstIndex 1, lastIndex 3, foundIndex 3, offset 1 gives
            // ((3+1-1)%3+3)%3+1 = 1, back to the first part.
            val usedOffset = if (loop) {
                // Wrap the shifted index into the range of parts inside the trim window
                ((foundIndex + offset - firstIndex) % max + max) % max + firstIndex
            } else {
                foundIndex + offset
            }

            // Without loop an offset that steps past either end of the window gives -1.
            if (firstIndex > usedOffset || lastIndex < usedOffset) {
                return@read -1
            }

            return@read usedOffset
        }
    }

    /**
     * getOrNull turns the -1 "no part" index into null.
     */
    fun getPartAtNanoTime(nanoTime: Long, index: Int = 0, loop: Boolean = false, ignoreTrim: Boolean = false): CompositionPart? {
        return videoLock.read {
            val partIndex = internalIndexAtNanoTime(nanoTime, index, loop, ignoreTrim)
            videosValue.getOrNull(partIndex)
        }
    }

    /**
     * Unlike getPartAtNanoTime, always applies the trim window.
     */
    fun getPartIndexAtNanoTime(nanoTime: Long, index: Int = 0, loop: Boolean = false): Int {
        return videoLock.read {
            internalIndexAtNanoTime(nanoTime, index, loop, false)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Seeds the list with the loaded video only when the list is still empty, so a restored
        // composition is kept.
        val videoSource = getStateModel(LoadState::class.java).videoSource
        @Suppress("SENSELESS_COMPARISON") // videoSource is nullable here
        if (videoSource != null && videoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY && videosValue.size == 0) {
            videosValue.add(CompositionPart(VideoPart(videoSource!!)))
        }
        // Attaches every part, restored ones included; without this each part's prev link reads
        // null and all parts report a global start of 0.
        videosValue.forEach {
            it.settingsDelegate.weakReference = WeakReference(this)
        }
        // -1 when the composition has no parts.
        videoState.durationInNanoseconds = videosValue.lastOrNull()?.globalEndInNanoseconds ?: -1
    }

    override fun isAllowedWithLicensed() = hasFeature(Feature.COMPOSITION)

    /**
     * True when there are several parts, or the single part differs from the loaded source or its
     * trim from the source's own bounds.
     */
    override fun hasNonDefaults(): Boolean {
        val loadedSource = getStateModel(LoadState::class.java).videoSource
        val part = videosValue.firstOrNull()
        return when {
            videosValue.size > 1 -> true
            part == null -> false
            part.videoSource != loadedSource -> true
            part.trimStartInNanoseconds != 0L -> true
            // Compares against the same default the constructor picks: for a VideoPart end of -1
            // on a 10s source, an end of 10s counts as default.
            part.trimEndInNanoseconds != (part.videoPart.trimEndInNanoseconds.takeIf { it > 0 }
                ?: part.videoSource.durationInNanoseconds) -> true
            else -> false
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCompositionSettings> = object : Parcelable.Creator<VideoCompositionSettings> {
            override fun createFromParcel(source: Parcel): VideoCompositionSettings = VideoCompositionSettings(source)
            override fun newArray(size: Int): Array<VideoCompositionSettings?> = arrayOfNulls(size)
        }
    }
}
