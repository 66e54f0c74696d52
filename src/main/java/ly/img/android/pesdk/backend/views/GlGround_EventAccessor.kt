/*
 * Routes editor state events to GlGround views by casting each subscriber to GlGround and calling
 * its invalidate, render, layer, frame-rate or overlap methods. The event names are split into
 * synchrony, main-thread and worker-thread arrays, which the three getters hand to the event
 * system so it knows which callback form to invoke. When a view subscribes, add replays the
 * handlers for every event already recorded in initStates, so a late subscriber catches up with
 * current state. Main-thread work is posted through ThreadUtils, while the rest runs on the
 * calling thread.
 */
package ly.img.android.pesdk.backend.views

import ly.img.android.events.`$EventCall_EditorShowState_PAUSE`
import ly.img.android.events.`$EventCall_EditorShowState_PREVIEW_DIRTY`
import ly.img.android.events.`$EventCall_EditorShowState_RESUME`
import ly.img.android.events.`$EventCall_EditorShowState_STAGE_OVERLAP`
import ly.img.android.events.`$EventCall_EditorShowState_TRANSFORMATION`
import ly.img.android.events.`$EventCall_EditorShowState_UI_OVERLAY_INVALID`
import ly.img.android.events.`$EventCall_LayerListSettings_BACKGROUND_COLOR`
import ly.img.android.events.`$EventCall_LayerListSettings_LAYER_LIST`
import ly.img.android.events.`$EventCall_LayerListSettings_PREVIEW_DIRTY`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_INFO`
import ly.img.android.events.`$EventCall_TransformSettings_CROP_RECT_TRANSLATE`
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`
import ly.img.android.pesdk.utils.ThreadUtils

@Deprecated("")
open class `$GlGround_EventAccessor` : `$EventSet`(), `$EventCall_EditorShowState_UI_OVERLAY_INVALID`.MainThread, `$EventCall_EditorShowState_TRANSFORMATION`.Synchrony, `$EventCall_LayerListSettings_LAYER_LIST`.Synchrony, `$EventCall_LayerListSettings_PREVIEW_DIRTY`.Synchrony, `$EventCall_EditorShowState_RESUME`.Synchrony, `$EventCall_LayerListSettings_BACKGROUND_COLOR`.Synchrony, `$EventCall_EditorShowState_PAUSE`.Synchrony, `$EventCall_TransformSettings_CROP_RECT_TRANSLATE`.Synchrony, `$EventCall_LoadState_SOURCE_INFO`.Synchrony, `$EventCall_EditorShowState_TRANSFORMATION`.MainThread, `$EventCall_EditorShowState_STAGE_OVERLAP`.MainThread, `$EventCall_EditorShowState_PREVIEW_DIRTY`.Synchrony {

  /**
   * Each getter returns the same shared companion array on every call.
   */
  override fun getSynchronyEventNames(): Array<String> = Companion.synchronyEventNames
  override fun getMainThreadEventNames(): Array<String> = Companion.mainThreadEventNames
  override fun getWorkerThreadEventNames(): Array<String> = Companion.workerThreadEventNames

  /**
   * `$EventCall_EditorShowState_UI_OVERLAY_INVALID (MainThread)`
   */
  override fun `$callEvent_EditorShowState_UI_OVERLAY_INVALID_MAIN_TREAD`(target: Any, isInitState: Boolean) {
    (target as GlGround).invalidate()
  }



  /**
   * `$EventCall_EditorShowState_TRANSFORMATION (Synchrony)`
   */
  override fun `$callEvent_EditorShowState_TRANSFORMATION`(target: Any, isInitState: Boolean) {
    (target as GlGround).render(false)
  }



  /**
   * `$EventCall_LayerListSettings_LAYER_LIST (Synchrony)`
   */
  override fun `$callEvent_LayerListSettings_LAYER_LIST`(target: Any, isInitState: Boolean) {
    (target as GlGround).onAttachLayer()
    (target).render(false)
  }


  /**
   * `$EventCall_LayerListSettings_PREVIEW_DIRTY (Synchrony)`
   */
  override fun `$callEvent_LayerListSettings_PREVIEW_DIRTY`(target: Any, isInitState: Boolean) {
    (target as GlGround).render(false)
  }


  /**
   * `$EventCall_EditorShowState_RESUME (Synchrony)`
   */
  override fun `$callEvent_EditorShowState_RESUME`(target: Any, isInitState: Boolean) {
    // Calls made with isInitState true are ignored, so only a live resume marks the view attached
    // and forces render(true).
    val showState = (target as GlGround)
    if (!isInitState) {
      showState.isAttached = true
      showState.render(true)
    }
  }


  /**
   * `$EventCall_LayerListSettings_BACKGROUND_COLOR (Synchrony)`
   */
  override fun `$callEvent_LayerListSettings_BACKGROUND_COLOR`(target: Any, isInitState: Boolean) {
    (target as GlGround).apply {
      // The colour is read from the LayerListSettings state model and copied into the view before
      // re-rendering.
      val layerListSettings = getStateModel(LayerListSettings::class.java)
      backgroundColor = layerListSettings.backgroundColor
      render(false)
    }
  }


  /**
   * `$EventCall_EditorShowState_PAUSE (Synchrony)`
   */
  override fun `$callEvent_EditorShowState_PAUSE`(target: Any, isInitState: Boolean) {
    // Pause only clears isAttached; unlike resume it triggers no render.
    val showState = (target as GlGround)
    if (!isInitState) {
      showState.isAttached = false
    }
  }


  /**
   * `$EventCall_TransformSettings_CROP_RECT_TRANSLATE (Synchrony)`
   */
  override fun `$callEvent_TransformSettings_CROP_RECT_TRANSLATE`(target: Any, isInitState: Boolean) {
    (target as GlGround).render(false)
  }


  /**
   * `$EventCall_LoadState_SOURCE_INFO (Synchrony)`
   */
  override fun `$callEvent_LoadState_SOURCE_INFO`(target: Any, isInitState: Boolean) {
    val showState = (target as GlGround)
    // Only a video source carries a frame rate; when videoSource is null the view's frame rate is
    // left as it was.
    getStateModel(LoadState::class.java).videoSource?.let {
      showState.setFrameRate(it.frameRate)
    }
  }


  /**
   * `$EventCall_EditorShowState_TRANSFORMATION (MainThread)`
   */
  override fun `$callEvent_EditorShowState_TRANSFORMATION_MAIN_TREAD`(target: Any, isInitState: Boolean) {
    (target as GlGround).onTransformationChanges(getStateModel(EditorShowState::class.java))
  }


  /**
   * `$EventCall_EditorShowState_STAGE_OVERLAP (MainThread)`
   */
  override fun `$callEvent_EditorShowState_STAGE_OVERLAP_MAIN_TREAD`(target: Any, isInitState: Boolean) {
    (target as GlGround).updateStageOverlap()
  }


  /**
   * `$EventCall_EditorShowState_PREVIEW_DIRTY (Synchrony)`
   */
  override fun `$callEvent_EditorShowState_PREVIEW_DIRTY`(target: Any, isInitState: Boolean) {
    (target as GlGround).render(false)
  }


  /**
   * Synchronized on this accessor instance, so concurrent subscriptions cannot interleave their
   * replay steps.
   */
  @Synchronized
  override fun add(subscriber: Any) {
    // A non-GlGround subscriber throws ClassCastException here, before super.add has registered
    // it.
    subscriber as GlGround

    super.add(subscriber)

    // initStates holds the events already fired, so each block below replays one handler for a
    // subscriber that missed it.
    if (initStates.contains("EditorShowState.UI_OVERLAY_INVALID")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
        override fun run() {
          subscriber.invalidate()
        }
      })
    }

    // This replay runs on the calling thread and renders at once, separately from the combined
    // render at the end.
    if (initStates.contains("LayerListSettings.BACKGROUND_COLOR")) {
      subscriber.apply{
        val layerListSettings = getStateModel(LayerListSettings::class.java)
        backgroundColor = layerListSettings.backgroundColor
        render(false)
      }
    }

    if (initStates.contains("LoadState.SOURCE_INFO")) {
      subscriber.apply{
        val videoState = getStateModel(LoadState::class.java)
        videoState.videoSource?.let {
          subscriber.setFrameRate(it.frameRate)
        }
      }
    }

    // TRANSFORMATION is replayed here only in its main-thread form; its synchrony render is
    // covered by the combined check below.
    if (initStates.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
        override fun run() {
          subscriber.onTransformationChanges(getStateModel(EditorShowState::class.java))
        }
      })
    }

    // The layer is attached without rendering; the render happens in the combined check below.
    if (initStates.contains("LayerListSettings.LAYER_LIST")) {
      subscriber.apply{
        onAttachLayer()
      }
    }

    if (initStates.contains("EditorShowState.STAGE_OVERLAP")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
        override fun run() {
          subscriber.updateStageOverlap()
        }
      })
    }

    // Several render-triggering events collapse into one call: with TRANSFORMATION and LAYER_LIST
    // both recorded, render(false) runs once. RESUME and PAUSE are never replayed, so isAttached
    // is not set during subscription.
    if (initStates.contains("EditorShowState.TRANSFORMATION") || initStates.contains("EditorShowState.PREVIEW_DIRTY") || initStates.contains("LayerListSettings.LAYER_LIST") || initStates.contains("LayerListSettings.PREVIEW_DIRTY") || initStates.contains("TransformSettings.CROP_RECT_TRANSLATE")) {
      subscriber.render(false)
    }
  }

  companion object {
    /**
     * TRANSFORMATION appears here and in the main-thread list, so both its synchrony render and
     * its main-thread onTransformationChanges callback fire for one event.
     */
    @JvmField val synchronyEventNames = arrayOf("EditorShowState.TRANSFORMATION", "LayerListSettings.LAYER_LIST", "LayerListSettings.PREVIEW_DIRTY", "EditorShowState.RESUME", "LayerListSettings.BACKGROUND_COLOR", "EditorShowState.PAUSE", "TransformSettings.CROP_RECT_TRANSLATE", "LoadState.SOURCE_INFO", "EditorShowState.PREVIEW_DIRTY")
    @JvmField val mainThreadEventNames = arrayOf("EditorShowState.UI_OVERLAY_INVALID", "EditorShowState.TRANSFORMATION", "EditorShowState.STAGE_OVERLAP")
    /**
     * Empty, as no handler in this accessor runs on a worker thread.
     */
    @JvmField val workerThreadEventNames = arrayOf<String>()
  }
}
