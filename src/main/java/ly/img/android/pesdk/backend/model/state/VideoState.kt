package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * The video state holds edit relevant information.
 */
open class VideoState : ImglyState() {
    /**
     * This flag defines if the video is running or just a single frame will be displayed.
     */
    @get:JvmName("isPlaying")
    var isPlaying: Boolean = true

    /**
     * Volatile so a write from one thread is seen at once by a reader on another thread.
     */
    @Volatile
    @get:JvmName("hasNextFrame")
    var hasNextFrame = true

    /**
     * Target position for seeking, -1 by default.
     */
    var seekTimeInNanoseconds = -1L

    /**
     * The current video position in nanoseconds.
     */
    var presentationTimeInNanoseconds: Long = 0
        /**
         * Dispatches "VideoState.PRESENTATION_TIME" when the value changes.
         */
        set(presentationTimeInNanoseconds) {
            // Equal values return early, so listeners only get an event on a real change.
            if (field == presentationTimeInNanoseconds) return
            field = presentationTimeInNanoseconds
            // The field is set before dispatch so that listeners read the new time.
            dispatchEvent("VideoState.PRESENTATION_TIME", false)
        }

    /**
     * Looked up lazily on first use and then reused.
     */
    private val loadState by lazy { getStateModel(LoadState::class.java) }

    /**
     * The total duration of the video in nanoseconds, read from the video source on first access
     */
    var durationInNanoseconds: Long = -1
        get() {
            // -1 marks the duration as unknown; it is fetched again on each read until the source
            // reports a value.
            if (field == -1L) {
                // Without a loaded video source this stays -1, so a later read can still pick up
                // the duration.
                field = loadState.videoSource?.durationInNanoseconds ?: -1L
            }

            return field
        }

}
