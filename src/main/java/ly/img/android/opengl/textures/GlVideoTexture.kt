package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.view.Surface
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler
import ly.img.android.pesdk.kotlin_extension.AtomicSleep
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

/**
 * Wrapper for a surface Texture that will work in a video context.
 * This allows you to take the immediate video frame and use the image data
 * as Texture.
 */
open class GlVideoTexture(width: Int = 1, height: Int = 1) : GlSurfaceTexture(width, height), SurfaceTexture.OnFrameAvailableListener {

  private var nextPresentationTimeInNanoseconds: Long = 0

  // This lock is for locking the audio and the video API
  // !!! DO NOT POST ANY EVENT ON THE EVENT nor USING TIMERS IN THIS LOCK CONTEXT !!!!
  private val seekLock = ReentrantLock(true)

  // This lock is for keep a main thread lock out of the decoding lock
  // It is for request frame by frame mode
  private val waitForFrameLock = ReentrantLock(true)

  /**
   * Called when a new frame is available, forwards it to [onUpdate].
   */
  override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
    onUpdate?.invoke(this)
  }

  override fun onAttach(textureHandle: Int) {
    super.onAttach(textureHandle)

    if (videoSource != null) {
      // Video has not released
      startDecoding()
    }

    surfaceTexture?.setOnFrameAvailableListener(this)
  }

  override fun onRelease() {
    // Remove video listener
    surfaceTexture?.setOnFrameAvailableListener(null)
    // Stop the decoding thread
    val currentVideoSource = videoSource
    val currentAudioSource = audioSource
    // The video thread, which also seeks the audio source, releases both sources once it has
    // stopped, so the video source is released also when no audio thread runs. It waits for the
    // audio thread first, so the audio source is not released while that thread still fills from it.
    val currentAudioThread = currentAudioDecoderThread
    currentAudioThread?.terminateAsync()
    currentAudioDecoderThread = null

    currentVideoDecoderThread?.terminateAsync {
      currentVideoSource?.release()
      currentAudioThread?.terminateSync()
      currentAudioSource?.release()
    }
    currentVideoDecoderThread = null

    videoSource = null
    audioSource = null

    super.onRelease()
  }

  /**
   * Sets the time range in nanoseconds that is played back.
   */
  fun setTimeRageInNano(minFrameTimeInNanoseconds: Long, maxFrameTimeInNanoseconds: Long) {
    // The state is replaced with a copy instead of being changed in place, so a decoder pass that
    // already took a snapshot keeps consistent values.
    videoDecoderState = VideoDecoderState.obtain(videoDecoderState).apply {
      this.minFrameTimeInNanoseconds = minFrameTimeInNanoseconds
      this.maxFrameTimeInNanoseconds = maxFrameTimeInNanoseconds
    }
    wakeUpThreadWhenNeeded()
  }

  class VideoDecoderState : Recyclable {

    override var alsoRecyclable: Recyclable? = null

    // Seek settings
    var loopVideo = true
    var isInSeekMode = false
    var isInTemporalPausedMode = false


    var isInStreamMode = true

    var seekTimeInNanos = -1L

    // Avoid Spamming
    var temporalWaitTime = 30L

    var isKeyFrame = false

    var startAtNanosecond: Long = 0

    var minFrameTimeInNanoseconds: Long = 0
    var maxFrameTimeInNanoseconds: Long = 0
    var presentationTimeInNanoseconds: Long = 0

    override fun onRecycle() {
      // Nothing here
    }

    /**
     * The pool holds up to 5 states. obtain(decoderState) copies every field, so callers change
     * only the fields they set.
     */
    companion object : Recycler<VideoDecoderState>(count = 5, factory = {
      VideoDecoderState()
    }) {
      fun obtain(decoderState: VideoDecoderState): VideoDecoderState {
        return obtain().apply {
          loopVideo = decoderState.loopVideo

          isKeyFrame = decoderState.isKeyFrame

          isInSeekMode = decoderState.isInSeekMode
          isInStreamMode = decoderState.isInStreamMode
          seekTimeInNanos = decoderState.seekTimeInNanos
          temporalWaitTime = decoderState.temporalWaitTime
          startAtNanosecond = decoderState.startAtNanosecond

          isInTemporalPausedMode = decoderState.isInTemporalPausedMode

          minFrameTimeInNanoseconds = decoderState.minFrameTimeInNanoseconds
          maxFrameTimeInNanoseconds = decoderState.maxFrameTimeInNanoseconds

          presentationTimeInNanoseconds = decoderState.presentationTimeInNanoseconds
        }
      }
    }

    override fun recycle() = Companion.recycle(this)
  }

  // ---------------------------------------------------------------------------------------------
  // -- LOGIC SECTION ---------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------

  private var videoDecoderState = VideoDecoderState()

  /**
   * Will be calls on frame available
   */
  var onUpdate: ((GlVideoTexture) -> Unit)? = null

  // ---------------------------------------------------------------------------------------------
  // -- VIDEO SECTION ---------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------
  /**
   * Indicates whether the decoder can provide a next frame
   */
  @Volatile
  private var nextFrameAvailable = false

  // The external tick time is only used in stream mode
  var enabledExternalTickTime = false
    get() = field && videoDecoderState.isInStreamMode

  var externalTickTime: Long = 0L

  // ---------------------------------------------------------------------------------------------
  // -- VIDEO DECODER SECTION -------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------
  /**
   * The video source that is decoded into the surface
   */
  var videoSource: VideoSource? = null

  /**
   * The audio source that is played along with the video
   */
  var audioSource: AudioSource? = null
  var decodeAudio: Boolean = false
    set(value) {
      if (value && !field) {
        // A thread is only started when none is running or the existing one is already
        // terminating, which prevents two audio threads.
        if (currentAudioDecoderThread == null || !(currentAudioDecoderThread!!.willStayRunning())) {
          currentAudioDecoderThread = TerminableThread("audio decoder", doExtractAudioFrames)
          currentAudioDecoderThread!!.start()
        }
      }

      // This branch runs only while audio decoding was already off. Turning it off from on just
      // clears the field, and the audio loop then exits through its decodeAudio check.
      if (!value && !field) {
        currentAudioDecoderThread?.terminateAsync()
        currentAudioDecoderThread = null
      }
      field = value
    }

  /**
   * Reference time of the playback start, used as clock when no audio is decoded
   */
  private var startTime = System.nanoTime()

  var shouldPlayAudio = false

  /**
   * Contains the current currently running video decoding Thread
   */
  private var currentVideoDecoderThread: TerminableThread? = null

  /**
   * Contains the current currently running audio frame extracting Thread
   */
  private var currentAudioDecoderThread: TerminableThread? = null

  fun getCurrentTimeInNanoseconds(): Long {
    val playTime: Long
    val currentAudioSource = audioSource
    val internalVideoDecoderState = videoDecoderState

    // Clock priority: the external tick first, then the frozen paused position, then audio
    // playback time, and finally wall time since startTime.
    playTime = when {
      enabledExternalTickTime -> externalTickTime
      internalVideoDecoderState.isInTemporalPausedMode -> internalVideoDecoderState.presentationTimeInNanoseconds
      decodeAudio && currentAudioSource != null -> currentAudioSource.playTimeInNanoseconds
      else -> System.nanoTime() - startTime
    }
    return playTime
  }

  /**
   * Starts the decoding playback into the surface
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
  fun startDecoding() {
    // Only one video thread runs at a time. After a crash the handler swaps the decoder and
    // restarts decoding, which repeats on every crash.
    if (currentVideoDecoderThread == null || !(currentVideoDecoderThread!!.willStayRunning())) {
      currentVideoDecoderThread = TerminableThread("video decoder", doExtractVideoFrames).apply {
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, ex ->
          Log.e("PESDK-Video-Decoder", "Video thread crashed, retry decoding with other decoder", ex)
          videoSource?.swapBrokenDecoder()
          startDecoding()
        }
      }.also { it.start() }

      if (decodeAudio) {
        if (currentAudioDecoderThread == null || !(currentAudioDecoderThread!!.willStayRunning())) {
          currentAudioDecoderThread = TerminableThread("audio decoder", doExtractAudioFrames)
          currentAudioDecoderThread!!.start()
        }
      }
    }
  }

  /**
   * Switches to the frame by frame mode, starting at the given seek time.
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
  open fun startFrameByFrameMode(seekTimeInNanos: Long) {
    videoDecoderState = VideoDecoderState.obtain(videoDecoderState).apply {
      isInStreamMode = false
      this.seekTimeInNanos = seekTimeInNanos
      startAtNanosecond = seekTimeInNanos
      presentationTimeInNanoseconds = seekTimeInNanos
      isInTemporalPausedMode = false
    }


    wakeUpThreadWhenNeeded()

    decodeAudio = false
    audioSource?.setPlayAsOutput(false)

    // Decoding starts only once a GL texture exists, because the thread waits for the surface;
    // otherwise onAttach starts it.
    if (isAttached && _textureHandle != -1) {
      startDecoding()
    }
  }

  /**
   * Stops the video and audio decoding, waits for the decoder threads if [isSync] is set.
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
  open fun stopVideoAndAudioDecoding(isSync: Boolean = false) {
    // The flag is cleared under seekLock so that the audio thread sees it between fills and stops
    // filling before the threads terminate.
    seekLock.withLock {
      nextFrameAvailable = false
    }
    isFrameRendered.set(false)

    when {
      isSync -> {
        currentVideoDecoderThread?.terminateSync()
        currentVideoDecoderThread = null
        currentAudioDecoderThread?.terminateSync()
        currentAudioDecoderThread = null

        videoSource?.release()
        audioSource?.release()
      }
      else -> {
        val currentVideoSource = videoSource
        val currentAudioSource = audioSource
        val currentAudioThread = currentAudioDecoderThread
        currentAudioThread?.terminateAsync()
        currentAudioDecoderThread = null

        currentVideoDecoderThread?.terminateAsync {
          currentVideoSource?.release()
          currentAudioThread?.terminateSync()
          currentAudioSource?.release()
        }
        currentVideoDecoderThread = null
      }
    }

    seekLock.withLock {
      isFrameRendered.set(false)
      nextFrameAvailable = true
    }

    // This resets to a pooled state with no copying from the old one, so loop and range settings
    // return to their defaults.
    videoDecoderState = VideoDecoderState.obtain()
  }

  fun wakeUpThreadWhenNeeded() {
    waitForFrameLock.withLock {
      val internalVideoDecoderState = videoDecoderState
      // A wake-up is only signalled when a frame can be produced: in stream, paused or seek mode,
      // or when a single seek is pending.
      if (internalVideoDecoderState.isInStreamMode
        || internalVideoDecoderState.isInTemporalPausedMode
        || internalVideoDecoderState.isInSeekMode
        || internalVideoDecoderState.seekTimeInNanos >= 0) {
        // Signal to the video thread that a frame is requested
        isFrameRequested.set(true)

        this.currentVideoDecoderThread?.apply {
          awakeIfSleeping()

        }
      }
    }
  }

  // --------------------------------------------------------------------------------------------
  // -- VIDEO PLAYER DECODER THREAD -------------------------------------------------------------
  // --------------------------------------------------------------------------------------------

  /**
   * Request to pause the decoders.
   */
  private var shouldPause = AtomicBoolean(false)

  // This we need for delay the waiting in the not render and not decoding loop the if the loop is
  // awaked before the sleep executed many
  // times so the value if needed to be checked after the sleep happen in the wait method
  private val isFrameRendered = AtomicSleep(false)

  // This flag need for check if the next frame is request,
  // this is import if the request come shortlier then the thread can execute wait.
  private val isFrameRequested = AtomicBoolean(false)

  // Request to (re)start the playback of the decoders.
  private var shouldPlay = AtomicBoolean(false)
  /**
   * Decoder loop body, run on the "video decoder" TerminableThread. It returns without work when
   * no videoSource is set, and the surface is re-read on every pass, so losing the surface ends
   * the thread.
   */
  private val doExtractVideoFrames: TerminableLoop.() -> Unit = r@{
    val videoSource = videoSource ?: return@r

    setSize(videoSource.width, videoSource.height)

    var videoOutputSurface: Surface? = null

    // Wait for the start signal of the render thread!
    while (this.isAlive && videoOutputSurface == null) {
      videoOutputSurface = surface
      if (videoOutputSurface == null) {
        // no opengl available yet
        Thread.sleep(1L)
      }
    }

    nextFrameAvailable = true
    startTime = System.nanoTime()
    // The loop ends when no next frame is available or the output surface is gone.
    while (this.isAlive) {
      // Ends the loop once pullNextFrame reported no further frame; stopVideoAndAudioDecoding sets
      // this flag back to true under seekLock for the next run.
      if (!nextFrameAvailable) return@r
      val currentOutputSurface = surface ?: return@r

      videoSource.setSurface(currentOutputSurface)

      // Snapshot of the current decoder state
      @Suppress("LocalVariableName")
      val internalVideoDecoderState = videoDecoderState
      val TICK_TIME = externalTickTime
      val isFrameByFrameMode = !internalVideoDecoderState.let { it.isInStreamMode || it.isInTemporalPausedMode }

      val targetPresentationTimeInNano = internalVideoDecoderState.seekTimeInNanos
      // In seek mode the seek time is kept, so it is applied on every pass; otherwise the request
      // is cleared so it is applied exactly once.
      if (!internalVideoDecoderState.isInSeekMode) {
        // A single seek request is consumed here
        internalVideoDecoderState.seekTimeInNanos = -1L
      }

      if (targetPresentationTimeInNano >= 0) {
        internalVideoDecoderState.presentationTimeInNanoseconds = targetPresentationTimeInNano
        seekLock.withLock {
          // -> SEEK
          videoSource.seekTo(targetPresentationTimeInNano / 1000, 0)
          audioSource?.seekTo(targetPresentationTimeInNano / 1000, 0)
        }
      }

      when {
        // Decoder is running and a frame is needed
        (videoSource.isDecoderRunning()
          && (
            // Not paused
            !internalVideoDecoderState.isInTemporalPausedMode
            // Seek request after a pause
            || internalVideoDecoderState.isInSeekMode
            // Single seek request
            || targetPresentationTimeInNano >= 0)
          ) -> {
          // --------------------------------------------------------------------------------------
          // -- RENDER -------------------------------------------------------------------------
          // --------------------------------------------------------------------------------------

          val bufferPresentationTime = Ref.LongRef()
          bufferPresentationTime.element = -1
          var targetTime: Long
          var skipBeforePresentationTime: Long
          @Suppress("LocalVariableName")
          run {
            val SKIP_ANY_FRAME_BEFORE_PRESENTATION_TIME =
              if (!internalVideoDecoderState.isInTemporalPausedMode && !internalVideoDecoderState.isInSeekMode) {
                internalVideoDecoderState.minFrameTimeInNanoseconds
              } else {
                internalVideoDecoderState.seekTimeInNanos
              }

            val waitForTimeInFuture = when {
              internalVideoDecoderState.isInTemporalPausedMode || internalVideoDecoderState.isInSeekMode -> 0L
              else -> internalVideoDecoderState.maxFrameTimeInNanoseconds
            }

            if (enabledExternalTickTime) {
              // Under external ticks, frames older than two frame durations before the tick are
              // skipped. With 30 fps, two frames are about 66_666_666 ns, so a tick at 1 s skips
              // frames before about 0.933 s.
              skipBeforePresentationTime = Math.max(SKIP_ANY_FRAME_BEFORE_PRESENTATION_TIME, TICK_TIME - videoSource.framesDurationInNanoseconds(2))
              targetTime = waitForTimeInFuture
            } else {
              skipBeforePresentationTime = SKIP_ANY_FRAME_BEFORE_PRESENTATION_TIME
              targetTime = waitForTimeInFuture
            }

          }

          // Bounds are converted from nanoseconds to microseconds, e.g. 2_000_000_000 ns becomes
          // 2_000_000 us. The callback runs only for a pulled buffer, so bufferPresentationTime
          // stays -1 when nothing was pulled.
          nextFrameAvailable = videoSource.pullNextFrame(skipBeforePresentationTime / 1000, targetTime / 1000) {
            // set the frame is an key frame information
            internalVideoDecoderState.isKeyFrame = (it.flags.and(MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0)
            bufferPresentationTime.element = it.presentationTimeUs * 1000 // microseconds to nanoseconds
          }
          // In frame by frame mode an empty pull ends the thread; isFrameRendered is set so that
          // waiters holding the last frame are released.
          if (isFrameByFrameMode && bufferPresentationTime.element < 0) {
            nextFrameAvailable = false
            isFrameRendered.set(true)
            return@r
          }

          needUpdateNextFrame.set(true)
          changeCount++
          updateNextFrame.set(true)
          nextPresentationTimeInNanoseconds = bufferPresentationTime.element

          @Suppress("LocalVariableName")
          while (this.isAlive) {
            val currentVideoDecoderState = videoDecoderState
            val presentationTime = bufferPresentationTime.element
            val SHOW_IMMEDIATELY = currentVideoDecoderState.seekTimeInNanos >= 0 ||
              currentVideoDecoderState.isInTemporalPausedMode ||
              currentVideoDecoderState.isInSeekMode

            val FRAME_IS_DUE = SHOW_IMMEDIATELY || if (currentVideoDecoderState.isInStreamMode) {
              // This is stream playback.
              // Stream is more complicated. it must fit to the linear clock
              // Therefore we look how diff the two clocks are from each other
              // and take a  little nap. if the target time reached render and play it.

              val sleepTime = ((presentationTime - getCurrentTimeInNanoseconds())) / 1000000
              if (sleepTime > 0) {
                Thread.sleep(Math.min(sleepTime, 10L))
              }

              getCurrentTimeInNanoseconds() >= presentationTime
            } else {
              // This is loop
              // if the target time reached render and play it.
              if (presentationTime >= currentVideoDecoderState.startAtNanosecond) {

                waitForFrameLock.withLock {
                  currentVideoDecoderThread?.also { thread ->
                    if (!isFrameRequested.get()) {
                      thread.terminableLoop.notifySleep()
                    }
                  }
                }

                isFrameRequested.compareAndSet(true, false)
              } else {
                true
              }
            }

            if (FRAME_IS_DUE) break
            // Without external ticks the loop simply polls the clock again; the tick range check
            // below applies only in tick mode.
            if (!enabledExternalTickTime) continue

            val duration = videoSource.framesDurationInNanoseconds(2)
            val currentTickTime = externalTickTime
            // TICK play mode
            // accept frames around the current tick time
            skipBeforePresentationTime = Math.max(skipBeforePresentationTime, currentTickTime - duration)
            targetTime = Math.min(targetTime, currentTickTime + duration)

            // if the frame is in the target range, keep waiting for it
            if (bufferPresentationTime.element in skipBeforePresentationTime..targetTime) continue

            // The frame is outside of the tick range. Force a seek to the correct location;
            videoDecoderState.seekTimeInNanos = currentTickTime
            break
          }

          // Remember the last presented position
          internalVideoDecoderState.presentationTimeInNanoseconds = when {
            // After the loop Playback is presented
            bufferPresentationTime.element >= 0 -> bufferPresentationTime.element
            else -> internalVideoDecoderState.maxFrameTimeInNanoseconds
          }
          // After the loop Playback is complete
          if (internalVideoDecoderState.isInStreamMode) {
            // When the end of the range is reached in stream mode, both sources rewind to
            // minFrameTime. Looping then schedules a play and resets the position; otherwise the
            // position stays pinned at the range end.
            if (!nextFrameAvailable) {
              // Video End -> Reset
              seekLock.withLock {
                videoSource.seekTo(internalVideoDecoderState.minFrameTimeInNanoseconds / 1000, 0)
                audioSource?.seekTo(internalVideoDecoderState.minFrameTimeInNanoseconds / 1000, 0)
              }
              when {
                internalVideoDecoderState.loopVideo -> {
                  shouldPlay.set(true)
                  internalVideoDecoderState.presentationTimeInNanoseconds = internalVideoDecoderState.minFrameTimeInNanoseconds
                }
                else -> internalVideoDecoderState.presentationTimeInNanoseconds = internalVideoDecoderState.maxFrameTimeInNanoseconds
              }
            }
            // This is stream -> Should render new frame
          } else {
            // In FrameByFrameMode should hold the last rendered frame
            isFrameRendered.set(true)
          }
        }
        else -> {
          // When no frame is needed the thread idles for temporalWaitTime ms, 30 by default; a
          // value of 0 skips the sleep.
          val seekTempWaitTime = internalVideoDecoderState.temporalWaitTime
          if (seekTempWaitTime != 0L) Thread.sleep(seekTempWaitTime)
        }
      }

      if (shouldPause.compareAndSet(true, false)) {
        // -> PAUSE
        seekLock.withLock {
          // stop the Audio and the Video Decoder
          videoSource.pause()
          audioSource?.pause()
        }
      }

      if (shouldPlay.compareAndSet(true, false)) {
        // -> PLAY
        // Reset the start time, cuz we wanna play.
        startTime = System.nanoTime() - internalVideoDecoderState.minFrameTimeInNanoseconds
        nextFrameAvailable = true
        seekLock.withLock {
          // Start the Audio and the Video Decoder
          videoSource.play()
          audioSource?.play()
        }
      }

      // This waits at most 1 s, so the loop rechecks isAlive and the flags even when no wake-up
      // arrives.
      synchronized(pauseLock) {
        // Sleep for the current executing time loop if no pause is requested.
        if (this.isAlive && this.sleepEnacted) {
          try {
            (pauseLock as Object).wait(1000)
          } catch (ex: InterruptedException) {
            // no need to catch here.
            // User request a killing
          }
        }
      }
    }

    // The audio thread is stopped when the video loop ends, so that audio does not keep playing
    // without video.
    currentAudioDecoderThread?.also {
      it.terminateSync()
    }
  }

  // --------------------------------------------------------------------------------------------
  // -- AUDIO PLAYER DECODER THREAD -------------------------------------------------------------
  // --------------------------------------------------------------------------------------------
  private val doExtractAudioFrames: TerminableLoop.() -> Unit = r@{
    val audioPlayer = audioSource ?: return@r

    while (this.isAlive && decodeAudio) {
      seekLock.withLock {
        // Temporal temp pause Modus.
        // When in temp pause modus temp pause mode decoding the audio could slow down the whole
        // process
        // therefore in this state we need to skipp this stage.
        val internalVideoDecoderState = videoDecoderState
        // Audio is not filled while paused or seeking, or after the video reports no next frame.
        // The loop keeps spinning on the lock until decodeAudio turns false.
        if (internalVideoDecoderState.isInTemporalPausedMode
          || internalVideoDecoderState.isInSeekMode
          || !nextFrameAvailable
          || !audioPlayer.isDecoderRunning()
        ) {
          return@withLock
        }

        audioPlayer.fillAudioTrackBuffer(0L,
          when {
            internalVideoDecoderState.isInTemporalPausedMode
              || internalVideoDecoderState.isInSeekMode -> 0L
            else -> internalVideoDecoderState.maxFrameTimeInNanoseconds
          }
        )
      }
    }
  }

  companion object
}
