/*
 * Base activity that lazily builds a StateHandler from the settings list carried in its launch
 * intent, and hands themed contexts and inflaters to views through ImgLyContext. onCreate installs
 * an HTTP response cache and sets the default inflater, the default context and the result
 * broadcast extras; setTheme later replaces the inflater and context. Lifecycle callbacks send
 * pause, resume and shutdown events to the first EditorPreview found in the view tree, and acquire
 * or release the GL renderer. Activity results are routed by request code to registered callbacks,
 * which run on a worker thread.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.IMGLYProduct
import ly.img.android.Sdk
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.EditorPreview
import ly.img.android.pesdk.utils.ThreadUtils

open class ImgLyActivity : Activity(), ImgLyContext {

  /**
   * Created on the first getImgLyIntent call and cleared in onDestroy when the activity is
   * finishing.
   */
  private var imgLyIntent: ImgLyIntent? = null
  /**
   * Keyed by request code; onActivityResult removes an entry when its result arrives, so each
   * callback fires at most once.
   */
  private val activityResultHashMap = HashMap<Int, OnActivityResult>()
  // Cached result of the view tree search in getEditorPreview()
  private var previewView: EditorPreview? = null

  /**
   * Read in onCreate from the "BROADCAST_NAME" and "BROADCAST_PERMISSION" extras; null when the
   * extra is absent.
   */
  var resultBroadcastAction: String? = null
  var resultBroadcastPermission: String? = null

  /**
   * Style id 0 reuses the default context, which is null until onCreate or setTheme sets it; any
   * other id builds a new wrapper on each call.
   */
  override fun createStyledContext(styleId: Int): ImgLyActivity.ImgLyContextThemeWrapper? = when (styleId) {
    0 -> this.defaultStyleContext
    else -> ImgLyContextThemeWrapper(this, styleId)
  }

  /**
   * Same rule as createStyledContext: id 0 returns the shared default inflater, other ids get a
   * fresh inflater over a new themed wrapper.
   */
  override fun createStyledInflater(styleId: Int): LayoutInflater? {
    return when (styleId) {
      0 -> this.defaultStyleInflater
      else -> LayoutInflater.from(ImgLyContextThemeWrapper(this, styleId))
    }
  }

  /**
   * Depth-first in child order: a nested ViewGroup is searched fully before its later siblings,
   * and the first EditorPreview met wins.
   */
  private fun findEditorPreview(parent: ViewGroup): EditorPreview? {
    for (i in 0 until parent.childCount) {
      if (parent.getChildAt(i) is EditorPreview) {
        return parent.getChildAt(i) as EditorPreview
      } else if (parent.getChildAt(i) is ViewGroup) {
        val view = findEditorPreview(parent.getChildAt(i) as ViewGroup)
        if (view != null) return view
      }
    }
    return null
  }

  /**
   * Throws if the state handler holds no AssetConfig model.
   */
  override fun getConfig(): AssetConfig = getStateHandler().getStateModel(AssetConfig::class.java)!!

  /**
   * Only a found preview is cached; a null result means the whole tree is searched again on the
   * next call.
   */
  fun getEditorPreview(): EditorPreview? {
    if (previewView == null) {
      previewView = findEditorPreview(window.decorView.rootView as ViewGroup)
    }
    return previewView
  }

  fun getImgLyIntent(): ImgLyIntent {
    imgLyIntent?.let {
      return it
    }
    val imgLyIntent = ImgLyIntent.AbstractBreak(intent)
    this.imgLyIntent = imgLyIntent
    return imgLyIntent
  }

  override fun getInflater(): LayoutInflater? = defaultStyleInflater

  @Deprecated("Use getImgLyIntent().intent instead", ReplaceWith("getImgLyIntent().intent"))
  override fun getIntent(): Intent {
    return super.getIntent()
  }

  /**
   * Builds the handler on first use; readStateHandler throws when the intent carries no settings
   * list.
   */
  override fun getStateHandler(): StateHandler {
    if (stateHandler == null) readStateHandler()
    return stateHandler!!
  }

  /**
   * The callback runs on the worker thread rather than the main thread, so it must not touch views
   * directly. A request code with no callback only logs an error.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val callback = activityResultHashMap.remove(requestCode)
    if (callback != null) {
      ThreadUtils.getWorker().addTask(object : ThreadUtils.SequencedThreadRunnable("onActivityResult") {
        override fun run() {
          callback.onActivityResult(resultCode, data)
        }
      })
    } else {
      Log.e("IMGLY", "OnActivityResult callback is null")
    }
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
      // Prefers the external cache directory and falls back to the internal one when the external
      // one is null or missing.
      val httpCacheDir = (Sdk.getContext().externalCacheDir ?: Sdk.getContext().cacheDir).let {
        if (it != null && it.exists()) it else Sdk.getContext().cacheDir
      }
      // Caps the cache at 12 MiB in an "http" subfolder; an IOException only prints a stack trace
      // and the activity starts without the cache.
      HttpResponseCache.install(File(httpCacheDir, "http"), (12 * 1024 * 1024).toLong())
    } catch (e: IOException) {
      e.printStackTrace()
    }

    defaultStyleInflater = LayoutInflater.from(this)
    AsyncLayoutInflater(this)
    defaultStyleContext = ImgLyContextThemeWrapper(this, 0)
    resultBroadcastAction = getImgLyIntent().intent.getStringExtra("BROADCAST_NAME")
    resultBroadcastPermission = getImgLyIntent().intent.getStringExtra("BROADCAST_PERMISSION")
  }

  override fun onDestroy() {
    // Teardown runs only on a real finish, so a destroy for a configuration change keeps the state
    // handler and callbacks. SHUTDOWN is sent before the fields are cleared.
    if (isFinishing) {
      getEditorPreview()?.let { view ->
        view.showState.dispatchEvent("EditorShowState.SHUTDOWN", false)
      }

      // Flushing writes pending responses to disk; the cache itself stays installed.
      val installed = HttpResponseCache.getInstalled()
      if (installed != null) installed.flush()

      ThreadUtils.saveReleaseGlRender()
      activityResultHashMap.clear()
      imgLyIntent = null
      stateHandler = null
      defaultStyleContext = null
      defaultStyleInflater = null

    }
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    getEditorPreview()?.let { view ->
      val showState = view.showState
      // PAUSE is dispatched while isForeground is still true and only then cleared; onResume does
      // the reverse.
      showState.dispatchEvent("EditorShowState.PAUSE", false)
      showState.isForeground = false
    }
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    super.onRestoreInstanceState(savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    getEditorPreview()?.let { view ->
      val showState = view.showState
      showState.dispatchEvent("EditorShowState.RESUME", false)
      showState.isForeground = true
    }

    // Acquired on each resume and released in onStop and in a finishing onDestroy.
    ThreadUtils.acquireGlRender()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
  }

  override fun onStop() {
    super.onStop()
    ThreadUtils.saveReleaseGlRender()
  }

  /**
   * Returns true only when this call created the handler and false when one already existed. The
   * lock keeps concurrent callers from building two handlers. A null product from the subclass
   * defers to the product stored in the settings list.
   */
  fun readStateHandler(): Boolean {
    stateHandlerLock.lock()
    val worked: Boolean
    if (stateHandler == null) {
      val product = product
      val intentSettingsList = getImgLyIntent().intent.getBundleExtra(ImgLyIntent.Extra.SETTINGS_LIST.name)?.getParcelable<SettingsList>("BUNDLE")
      if (intentSettingsList != null) {
        stateHandler = if (product == null)
          StateHandler(this, intentSettingsList.product, intentSettingsList)
        else
          StateHandler(this, product, intentSettingsList)
        worked = true
      } else {
        throw RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder")
      }
    } else {
      worked = false
    }
    stateHandlerLock.unlock()
    return worked
  }

  /**
   * Each theme change rebuilds the default inflater and context so that style id 0 follows the
   * current theme, and also passes the theme to ImageSource.
   */
  override fun setTheme(resId: Int) {
    super.setTheme(resId)
    defaultStyleInflater = LayoutInflater.from(ImgLyContextThemeWrapper(this, resId))
    AsyncLayoutInflater(ImgLyContextThemeWrapper(this, resId))
    defaultStyleContext = ImgLyContextThemeWrapper(this, resId)
    ImageSource.setTheme(resId)
  }

  /**
   * Subclasses override this to force a product; null lets the settings list decide.
   */
  open val product: IMGLYProduct? = null
  private var defaultStyleContext: ImgLyContextThemeWrapper? = null
  private var defaultStyleInflater: LayoutInflater? = null
  private var stateHandler: StateHandler? = null
  /**
   * A fair lock: waiting threads acquire it in arrival order.
   */
  private var stateHandlerLock: Lock = ReentrantLock(true)

  /**
   * Forwards every ImgLyContext call to the activity through a weak reference, so the wrapper does
   * not keep the activity alive; a call after the activity has been collected throws a
   * NullPointerException.
   */
  class ImgLyContextThemeWrapper(activity: ImgLyActivity, themeId: Int) : ContextThemeWrapper(activity, themeId), ImgLyContext {
    override fun createStyledContext(styleId: Int): ImgLyActivity.ImgLyContextThemeWrapper? = activityRef.get()!!.createStyledContext(styleId)
    override fun createStyledInflater(styleId: Int): LayoutInflater? = activityRef.get()!!.createStyledInflater(styleId)
    override fun getConfig(): AssetConfig = activityRef.get()!!.getConfig()
    override fun getInflater(): LayoutInflater? = activityRef.get()!!.getInflater()
    override fun getStateHandler(): StateHandler = activityRef.get()!!.getStateHandler()
    private val activityRef: WeakReference<ImgLyActivity> = WeakReference(activity)
  }

  /**
   * Called from onActivityResult on the worker thread with the result code and data.
   */
  interface OnActivityResult {
    fun onActivityResult(resultCode: Int, data: Intent?)
  }
}
