/*
 * Deprecated event accessor that routes named state events to RoxVideoCompositionOperation
 * instances. Each handler casts its target and changes the target's playback, seek or export
 * fields, and most of them act only when isActive is false. The companion arrays tell the event
 * system which names get a synchronous handler and which get a worker-thread handler. Export runs
 * in steps: EXPORT_START rewinds to the trim start and enters export mode; REQUEST_NEXT_FRAME
 * advances the frozen presentation time by one frame; EXPORT_DONE arms a timeout whose callback
 * leaves export mode and resumes playback. add replays the recorded init states for operations
 * that register late.
 */
package ly.img.android.pesdk.backend.operator.rox

import java.util.Objects
import java.util.concurrent.TimeUnit

import ly.img.android.events.`$EventCall_EditorSaveState_EXPORT_DONE`
import ly.img.android.events.`$EventCall_EditorSaveState_EXPORT_START`
import ly.img.android.events.`$EventCall_EditorShowState_RESUME`
import ly.img.android.events.`$EventCall_TrimSettings_END_TIME`
import ly.img.android.events.`$EventCall_TrimSettings_START_TIME`
import ly.img.android.events.`$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED`
import ly.img.android.events.`$EventCall_VideoCompositionSettings_VIDEO_SELECTED`
import ly.img.android.events.`$EventCall_VideoCompositionSettings_VIDEO_START_TIME`
import ly.img.android.events.`$EventCall_VideoState_REQUEST_NEXT_FRAME`
import ly.img.android.events.`$EventCall_VideoState_REQUEST_SEEK`
import ly.img.android.events.`$EventCall_VideoState_SEEK_START`
import ly.img.android.events.`$EventCall_VideoState_SEEK_STOP`
import ly.img.android.events.`$EventCall_VideoState_VIDEO_START`
import ly.img.android.events.`$EventCall_VideoState_VIDEO_STOP`
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`
import ly.img.android.pesdk.utils.TimeOutObject
import ly.img.android.pesdk.utils.convert

@Suppress("DeprecatedCallableAddReplaceWith")
@Deprecated("This event accessor is deprecated.")
open class `$RoxVideoCompositionOperation_EventAccessor` : `$EventSet`(), `$EventCall_EditorSaveState_EXPORT_DONE`.WorkerThread, `$EventCall_EditorShowState_RESUME`.WorkerThread, `$EventCall_TrimSettings_END_TIME`.Synchrony, `$EventCall_TrimSettings_END_TIME`.WorkerThread, `$EventCall_TrimSettings_START_TIME`.Synchrony, `$EventCall_TrimSettings_START_TIME`.WorkerThread, `$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED`.Synchrony, `$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED`.WorkerThread, `$EventCall_VideoCompositionSettings_VIDEO_SELECTED`.Synchrony, `$EventCall_VideoCompositionSettings_VIDEO_START_TIME`.Synchrony, `$EventCall_VideoState_REQUEST_NEXT_FRAME`.WorkerThread, `$EventCall_VideoState_REQUEST_SEEK`.WorkerThread, `$EventCall_VideoState_SEEK_START`.WorkerThread, `$EventCall_VideoState_SEEK_STOP`.WorkerThread, `$EventCall_VideoState_VIDEO_START`.WorkerThread, `$EventCall_VideoState_VIDEO_STOP`.WorkerThread, `$EventCall_EditorSaveState_EXPORT_START`.WorkerThread {
    /**
     * Armed by the EXPORT_DONE handler with the operation as its payload; the callback set in init
     * handles the expiry.
     */
    @JvmField
    var onVideoExportDone: TimeOutObject<RoxVideoCompositionOperation>

    init {
        onVideoExportDone = TimeOutObject<RoxVideoCompositionOperation>()
        // When the timeout fires, it does nothing if the composition is not loaded or the editor
        // is finishing. Audio resumes only for a non-headless operation whose video was playing.
        // It then clears both export flags, marks a next frame as available and flags the
        // operation dirty so it renders again.
        onVideoExportDone.callback = object : TimeOutObject.Callback {
            override fun onTimeOut(`object`: Any?) {
                val obj = `object` as RoxVideoCompositionOperation
                val showState = getStateModel(EditorShowState::class.java);
                if (obj.compositionLoaded && !showState.isFinishingNow) {
                    if (!obj.isHeadlessRendered && obj.videoPlaying) {
                        obj.audioSourceMixPlayer.play()
                    }
                    obj.isInExportMode = false
                    obj.exportInitialStart = false
                    obj.videoState.hasNextFrame = true
                    obj.flagAsDirty()
                }
            }
        }
    }

    /**
     * Runs under the accessor's own lock. START_TIME and END_TIME in initStates only cause a
     * non-null check, while RESUME calls showEditor at once, the same thing the RESUME handler
     * does.
     */
    override fun add(target: Any?) {
        val obj = target as RoxVideoCompositionOperation
        synchronized(this) {
            super.add(obj)
            if (initStates.contains("TrimSettings.START_TIME") || initStates.contains("TrimSettings.END_TIME")) {
                Objects.requireNonNull(obj)
            }

            if (initStates.contains("EditorShowState.RESUME")){
                obj.showEditor()
            }
        }
    }

    /**
     * Passes 1000 and the target to the timeout object, so the exit from export mode happens
     * later, in the callback, not here.
     */
    override fun `$callEvent_EditorSaveState_EXPORT_DONE_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            onVideoExportDone.setTimeOut(1000, target);
        }
    }

    /**
     * Applies only to headless or loaded operations. Both the frozen and the presentation time go
     * to the trim start, so the export begins there. waitForNextVideoFrame is set to true, so
     * REQUEST_NEXT_FRAME does not advance the time until that flag becomes false again.
     */
    override fun `$callEvent_EditorSaveState_EXPORT_START_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && (target.isHeadlessRendered || target.compositionLoaded)) {
            target.audioSourceMixPlayer.stop()
            target.frozenPresentationTimeInNanoseconds = target.trimSettings.getStartTimeInNanoseconds()
            target.videoState.hasNextFrame = true
            target.videoState.presentationTimeInNanoseconds = target.trimSettings.getStartTimeInNanoseconds()
            target.isInExportMode = true
            target.exportInitialStart = true
            target.allowRewind = true
            target.waitForNextVideoFrame.set(true)
            target.flagAsDirty()
        }
    }

    override fun `$callEvent_EditorShowState_RESUME_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        target.showEditor()
    }

    /**
     * This synchronous handler, and those for START_TIME, VIDEO_LIST_CHANGED, VIDEO_SELECTED and
     * VIDEO_START_TIME, only raise updateVideoInfo for the operation to act on.
     */
    override fun `$callEvent_TrimSettings_END_TIME`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            target.updateVideoInfo = true
        }
    }

    override fun `$callEvent_TrimSettings_END_TIME_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
    }

    override fun `$callEvent_TrimSettings_START_TIME`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            target.updateVideoInfo = true
        }
    }

    override fun `$callEvent_TrimSettings_START_TIME_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
    }

    override fun `$callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            target.updateVideoInfo = true
        }
    }

    /**
     * Outside export mode, a list change becomes a seek to 0. The seek time is set and
     * REQUEST_SEEK is dispatched, which the REQUEST_SEEK handler below then processes.
     */
    override fun `$callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            val videoState = target.videoState
            videoState.seekTimeInNanoseconds = 0
            videoState.dispatchEvent("VideoState.REQUEST_SEEK", false)
        }
    }

    override fun `$callEvent_VideoCompositionSettings_VIDEO_SELECTED`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            target.updateVideoInfo = true
        }
    }

    override fun `$callEvent_VideoCompositionSettings_VIDEO_START_TIME`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive) {
            target.updateVideoInfo = true
        }
    }

    /**
     * The frozen time advances only when compareAndSet flips waitForNextVideoFrame from false to
     * true, but the operation is flagged dirty either way. A frameDuration of zero or less means
     * it has not been computed yet; it is then taken from one frame of the video source or,
     * failing that, from exportFPS.
     */
    override fun `$callEvent_VideoState_REQUEST_NEXT_FRAME_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded) {
            if (target.waitForNextVideoFrame.compareAndSet(false, true)) {
                var targetTimeInNano = target.frozenPresentationTimeInNanoseconds
                if (target.frameDuration <= 0) {
                    var duration: Long

                    val start = target.loadState.videoSource
                    if (start != null) {
                        duration = start.framesDurationInNanoseconds(1)
                    } else {
                        val nanosPerSecond = convert(1, TimeUnit.SECONDS, TimeUnit.NANOSECONDS).toDouble()
                        if (target.exportFPS <= 0) {
                            val loadState = target.loadState
                            var firstSpecV = loadState.videoSource

                            // Fallback rate used when there is no video source to read a frame
                            // rate from.
                            val MINIMAL_EXPORT_FPS = 30
                            target.exportFPS = if (firstSpecV != null) firstSpecV.frameRate else MINIMAL_EXPORT_FPS
                            target.frameDuration = -1
                        }
                        // Example: exportFPS 30 gives ceil(1,000,000,000 / 30) = 33,333,334 ns, so
                        // a frozen time of 0 becomes 33,333,334.
                        duration = Math.ceil(nanosPerSecond / target.exportFPS).toLong()
                    }
                    target.frameDuration = duration
                }
                target.frozenPresentationTimeInNanoseconds = targetTimeInNano + target.frameDuration
            }
            target.flagAsDirty()
        }
    }

    /**
     * A seek time above -1 means a seek is pending. It is reset to -1 and REQUEST_SEEK is
     * dispatched again, and that second pass stops at the -1 check; the audio is then moved to the
     * seek position.
     */
    override fun `$callEvent_VideoState_REQUEST_SEEK_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            val videoState = target.videoState
            val seekTimeInNanoseconds = videoState.seekTimeInNanoseconds
            if (seekTimeInNanoseconds > -1) {
                if (seekTimeInNanoseconds == videoState.seekTimeInNanoseconds) {
                    videoState.seekTimeInNanoseconds = -1
                    videoState.dispatchEvent("VideoState.REQUEST_SEEK", false)
                    target.audioSourceMixPlayer.seek(seekTimeInNanoseconds)
                }

                // Makes the elapsed time since presentationStart equal the seek position. Example:
                // a 2,000,000,000 ns seek at nanoTime 10,000,000,000 gives a start of
                // 8,000,000,000.
                target.presentationStartInNanoseconds = System.nanoTime() - seekTimeInNanoseconds
                target.frozenPresentationTimeInNanoseconds = seekTimeInNanoseconds
                target.allowRewind = true
            }
        }
    }

    /**
     * Entering seek mode pauses the audio only if the video was playing, then records it as not
     * playing. SEEK_STOP restores the playing state from videoState.
     */
    override fun `$callEvent_VideoState_SEEK_START_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            target.isInSeekMode = true
            if (target.videoPlaying) {
                target.audioSourceMixPlayer.pause()
            }
            target.videoPlaying = false
        }
    }

    override fun `$callEvent_VideoState_SEEK_STOP_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            target.videoPlaying = target.videoState.isPlaying
            target.isInSeekMode = false
            if (target.videoPlaying) {
                target.audioSourceMixPlayer.play()
            }
        }
    }

    /**
     * Start and stop drive the audio mixer, then copy the playing flag from videoState instead of
     * assuming a value.
     */
    override fun `$callEvent_VideoState_VIDEO_START_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            target.audioSourceMixPlayer.play()
            target.videoPlaying = target.videoState.isPlaying
        }
    }

    override fun `$callEvent_VideoState_VIDEO_STOP_WORKER_THREAD`(obj: Any, isActive: Boolean) {
        val target = obj as RoxVideoCompositionOperation
        if (!isActive && target.compositionLoaded && !target.isInExportMode) {
            target.audioSourceMixPlayer.pause()
            target.videoPlaying = target.videoState.isPlaying
        }
    }

    /**
     * START_TIME, END_TIME and VIDEO_LIST_CHANGED appear in both the synchronous and the worker
     * lists, matching their two handlers each. No event is handled on the main thread.
     */
    companion object {
        @JvmField
        val synchronyEventNames = arrayOf("TrimSettings.END_TIME", "VideoCompositionSettings.VIDEO_LIST_CHANGED", "VideoCompositionSettings.VIDEO_START_TIME", "TrimSettings.START_TIME", "VideoCompositionSettings.VIDEO_SELECTED")

        @JvmField
        val mainThreadEventNames = arrayOf<String>()

        @JvmField
        val workerThreadEventNames = arrayOf("VideoState.VIDEO_STOP", "TrimSettings.END_TIME", "VideoState.REQUEST_NEXT_FRAME", "EditorShowState.RESUME", "VideoState.SEEK_START", "VideoState.REQUEST_SEEK", "VideoCompositionSettings.VIDEO_LIST_CHANGED", "EditorSaveState.EXPORT_DONE", "VideoState.VIDEO_START", "VideoState.SEEK_STOP", "EditorSaveState.EXPORT_START", "TrimSettings.START_TIME")
    }

    /**
     * These getters return the shared companion arrays themselves, not copies.
     */
    override fun getSynchronyEventNames(): Array<String> {
        return synchronyEventNames
    }


    override fun getMainThreadEventNames(): Array<String> {
        return mainThreadEventNames
    }


    override fun getWorkerThreadEventNames(): Array<String> {
        return workerThreadEventNames
    }

}
