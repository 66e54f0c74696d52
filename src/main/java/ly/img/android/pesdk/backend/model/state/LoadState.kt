/*
 * Works out what kind of media the editor's load source is and reports the result through events.
 * The threaded overload guards against repeat calls and starts a background job that calls the
 * worker overload. The worker overload probes the source as an image, then as a video. It stores
 * the outcome in sourceType and the source fields, clears the loading flag, and dispatches
 * readiness and error events.
 */
package ly.img.android.pesdk.backend.model.state

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils

open class LoadState : ImglyState() {

  val loadSettings by lazy {
    getStateModel(LoadSettings::class.java)
  }

  val saveSettings by lazy {
    getStateModel(SaveSettings::class.java)
  }

  val editorSaveState by lazy {
    getStateModel(EditorSaveState::class.java)
  }

  /**
   * This value is only returned when the [product] is [IMGLYProduct.PESDK]
   */
  var imageSource: ImageSource? = null
    private set
    get() = when (product) {
      // Only reads are filtered by product. Writes always store the value, so a source stored
      // under another product stays hidden rather than being cleared.
      IMGLYProduct.PESDK -> field
      else -> null
    }
  /**
   * This value is only returned when the [product] is [IMGLYProduct.VESDK]
   */
  var videoSource: VideoSource? = null
    private set
    get() = when (product) {
      IMGLYProduct.VESDK -> field
      else -> null
    }

  /**
   * The threaded overload sets this before starting a job, and the worker overload clears it.
   * Calls made while a load is running therefore start no second job.
   */
  private var isSourceInfoLoading = false

  var sourceType: SourceType = SourceType.UNKNOWN

  enum class SourceType {
    UNKNOWN,
    BROKEN,
    IMAGE,
    VIDEO,
    MOTION_PHOTO
  }

  /**
   * Must run off the main thread. sourceType is not reset first, so a value from an earlier run
   * stays unless this run overwrites it.
   */
  @WorkerThread
  open fun loadSourceInfo() {
    val source = loadSettings.source
    if (source == null) {
      sourceType = SourceType.BROKEN
    } else {

      // Check image
      ImageSource.create(source).also {
        if (it.isSupportedImage) {
          imageSource = it
          sourceType = SourceType.IMAGE
        }
      }

      // Check is video
      if (imageSource == null) {
        // The imageSource getter returns null for any product but PESDK. Under VESDK this probe
        // therefore runs even after a successful image probe, and it may change sourceType to
        // VIDEO.
        videoSource = VideoSource.create(source).also {
          if (it.isSupportedVideoContainer) {
            videoSource = it
            sourceType = SourceType.VIDEO
          }
        }
      }
    }

    // dispatchEvent result
    isSourceInfoLoading = false
    // Reaching here with UNKNOWN means neither probe accepted the source.
    if (sourceType == SourceType.UNKNOWN) {
      sourceType = SourceType.BROKEN
    }
    // IS_READY is sent on every run, before any broken or unsupported event.
    dispatchEvent("LoadState.IS_READY", false)

    if (sourceType == SourceType.BROKEN) {
      dispatchEvent("LoadState.SOURCE_IS_BROKEN", false)
    }

    // For example, a PESDK product with a VIDEO source sends SOURCE_IS_UNSUPPORTED. A BROKEN
    // source under either product sends both the broken and the unsupported events.
    val productIsNotImage = product == IMGLYProduct.PESDK && sourceType != SourceType.IMAGE
    val productIsNotVideo = product == IMGLYProduct.VESDK && sourceType != SourceType.VIDEO

    if (productIsNotImage || productIsNotVideo) {
      dispatchEvent("LoadState.SOURCE_IS_UNSUPPORTED", false)
    }
  }

  @AnyThread
  open fun loadSourceInfo(editorShowState: EditorShowState) {
    // Returns without loading until the show state reports ready.
    if (!editorShowState.isReady) return

    if (!isSourceInfoLoading) {
      isSourceInfoLoading = true

      // System.identityHashCode(null) is 0, so every job gets the same thread name.
      object : ThreadUtils.ReplaceThreadRunnable(
        "ImageSourcePathLoad${
          System.identityHashCode(
            null
          )
        }"
      ) {
        override fun run() {
          loadSourceInfo()

          // Sent on the same thread after the worker overload returns, so its events come first.
          dispatchEvent("LoadState.SOURCE_INFO", false)
        }
      }.invoke()
    }
  }

  /**
   * Each source getter filters by product, so the size comes from the source that matches the
   * product, or is ImageSize.ZERO.
   */
  @get:WorkerThread
  val sourceSize: ImageSize
    get() = imageSource?.size ?: videoSource?.size ?: ImageSize.ZERO
}
