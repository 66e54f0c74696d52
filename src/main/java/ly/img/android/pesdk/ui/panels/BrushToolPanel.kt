/*
 * Drives the brush editing panel: it fills two option lists from UiConfigBrush, a SeekSlider that
 * edits brush size or hardness depending on currentSeekMode, and a preview popup. Item clicks go
 * through onItemClick, which sets the mode and calls updateSeekBarValues to animate the slider in
 * or out. Slider moves write into BrushSettings and redraw the preview, and a TimeOut whose
 * callback is onTimeOut fades the popup again. The view fields stay null until onAttached runs, so
 * methods that use them with !! throw before that. BrushSettings is put into edit mode on attach
 * and taken out of it in onBeforeDetach.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigBrush
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.BrushOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation
import ly.img.android.pesdk.ui.widgets.BrushToolPreviewView
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import ly.img.android.pesdk.utils.TimeOut
import android.animation.AnimatorListenerAdapter

/**
 * Brush tool panel
 */
open class BrushToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), DataSourceListAdapter.OnItemClickListener, SeekSlider.OnSeekBarChangeListener, TimeOut.Callback<BrushToolPanel.TIMER> {
  private val uiBrushConfig = stateHandler.getStateModel(UiConfigBrush::class.java)
  private val editorShowState = stateHandler.getStateModel(EditorShowState::class.java)
  private val layerSettings = stateHandler.getStateModel(LayerListSettings::class.java)
  private val brushSettings = stateHandler.getStateModel(BrushSettings::class.java)
  /**
   * All view and list references below are filled in onAttached and stay null before it.
   */
  private var listView: HorizontalListView? = null
  private var optionList: DataSourceArrayList<BrushOption>? = null
  private var listAdapter: DataSourceListAdapter? = null
  private var quickOptionListView: RecyclerView? = null
  private var quickOptionList: DataSourceArrayList<OptionItem>? = null
  private var quickListAdapter: DataSourceListAdapter? = null
  private var seekBar: SeekSlider? = null
  private var brushPopup: View? = null
  private var brushSettingsPreviewView: BrushToolPreviewView? = null
  /**
   * Single timer keyed by TIMER.BRUSH_PREVIEW_POPUP; this panel is added as its callback in
   * onAttached.
   */
  private var brushPopupTimeOut: TimeOut<TIMER>? = null
  /**
   * Selects which brush value the slider edits; NONE hides the slider.
   */
  private var currentSeekMode: MODE = MODE.NONE

  override val layoutResource: Int
    get() = R.layout.imgly_panel_tool_brush

  override fun onDetached() {}

  init {
    // An initial brush color is picked only when none is set: the configured default, else the
    // first non-pipette entry of colorList, else white; an empty colorList with no default throws.
    if (brushSettings.brushColorValue == null) {
      val defaultColor = uiBrushConfig.defaultBrushColor

      val brushColor: Int = if (defaultColor == null) {
        if (uiBrushConfig.colorList.size > 0) {
          val item = uiBrushConfig.colorList.firstOrNull { dsi -> dsi !is ColorPipetteItem } as ColorItem?
          if (item != null) {
            // A found color is also stored as the configured default; an item without a color
            // gives white and leaves the default unset.
            item.data?.color?.also { uiBrushConfig.defaultBrushColor = it } ?: Color.WHITE
          } else {
            Color.WHITE
          }
        } else {
          throw RuntimeException("The UiConfigBrush.colorList is empty," +
              " please provide at minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)")
        }
      } else {
        defaultColor
      }
      brushSettings.brushColorValue = brushColor
    }
  }

  /**
   * Called when the panel is attached to its view
   */
  override fun onAttached(context: Context, view: View) {
    super.onAttached(context, view)

    // Edit mode stays on while the panel is attached and is switched off again in onBeforeDetach.
    brushSettings.internalSetInEditMode(true, true)

    seekBar = view.findViewById(R.id.seekBar)
    listView = view.findViewById(R.id.optionList)
    brushPopup = view.findViewById(R.id.brushPreviewPopup)
    quickOptionListView = view.findViewById(R.id.quickOptionList)
    brushSettingsPreviewView = view.findViewById(R.id.brushToolPreview)

    brushPopupTimeOut = TimeOut(TIMER.BRUSH_PREVIEW_POPUP)
    brushPopupTimeOut?.callbackHandler?.add(this)

    brushPopup?.visibility = View.GONE

    // The slider starts invisible with a 0–100 range; the real state is applied by the posted
    // updateSeekBarValues call.
    seekBar?.apply {
      alpha = 0f
      min = 0f
      max = 100f
      value = 100f
      onSeekBarChangeListener = this@BrushToolPanel
      // Deferred until after layout, because with mode NONE the slider is moved down by its own
      // height, which is only known then.
      post {
        updateSeekBarValues()
      }
    }

    quickOptionListView = view.findViewById(R.id.quickOptionList)
    quickOptionListView?.apply {
      @Suppress("UNCHECKED_CAST")
      quickOptionList = uiBrushConfig.quickOptionList as DataSourceArrayList<OptionItem>
      quickListAdapter = DataSourceListAdapter().apply {
        setData(quickOptionList!!)
        onItemClickListener = this@BrushToolPanel
      }
      adapter = quickListAdapter
    }


    listView?.also {
      @Suppress("UNCHECKED_CAST")
      optionList = uiBrushConfig.optionList as DataSourceArrayList<BrushOption>
      listAdapter = DataSourceListAdapter()
      listAdapter?.setData(optionList!!)
      listAdapter?.onItemClickListener = this
      it.adapter = listAdapter
    }

    // Makes the color option show the current brush color as soon as the list exists.
    updateColorItem()
  }

  override fun onBeforeDetach(view: View, changingConfigurations: Boolean): Int {

    brushSettings.internalSetInEditMode(false, true)

    return super.onBeforeDetach(view, changingConfigurations)
  }

  /**
   * Only BrushSettings is recorded for this panel's undo and redo.
   */
  override fun getHistorySettings(): Array<Class<out Settings<*>>>? {
    return arrayOf(
        BrushSettings::class.java
    )
  }

  enum class MODE {
    NONE, SIZE, HARDNESS
  }

  override fun refresh() {
    super.refresh()
  }

  override fun onItemClick(dsi: DataSourceInterface) {
    // Ids used here: 1 size, 2 redo, 3 undo, 4 color, 5 hardness, 6 bring to front, 7 clear
    // strokes; ids not listed only reach the slider refresh below.
    when ((dsi as OptionItem).id) {
      // bring to front
      6 -> {
        closeSeekBarSlider()
        // Moves the brush layer to the top of the layer list and saves the result as a history
        // step.
        brushSettings.getStateModel(LayerListSettings::class.java).bringLayerToFront(brushSettings)
        saveLocalState()
      }

      // remove all strokes
      7 -> {
        brushSettings.painting.clear()
        saveLocalState()
      }

      3 -> undoLocalState()
      2 -> redoLocalState()

      // brush color
      4 -> {
        stateHandler.getStateModel(UiStateMenu::class.java).openSubTool("imgly_tool_brush_color")
        // The slider is hidden while the color sub tool is open.
        currentSeekMode = MODE.NONE
      }

      // brush size
      1 -> if (currentSeekMode == MODE.SIZE) {
        // Clicking the active option again closes the slider; the return skips the refresh below
        // because closeSeekBarSlider already did it.
        closeSeekBarSlider()
        return
      } else {
        currentSeekMode = MODE.SIZE
      }
      // brush hardness
      5 -> if (currentSeekMode == MODE.HARDNESS) {
        closeSeekBarSlider()
        return
      } else {
        currentSeekMode = MODE.HARDNESS
      }
    }
    // For undo, redo, clear and unknown ids the mode is unchanged, so this re-animates the slider
    // to its current state.
    updateSeekBarValues()

  }

  @MainThread
  fun onLayerOrderChange() {
    quickOptionList?.forEach { brush ->
      if (brush is ToggleOption) {
        // bring to front is only enabled while the layer is not on top
        if (brush.id == 6) {
          // Bring to front is disabled when the selected layer is already on top.
          brush.enabledFlag = !layerSettings.isLayerAtTop(layerSettings.selected)
        }
        quickListAdapter?.invalidateItem(brush)
      }
    }
  }

  @MainThread
  fun updateColorItem() {
    // Throws if called before onAttached, since optionList is still null then.
    optionList!!.forEach { brush ->
      if (brush.id == 4 && brush is BrushColorOption) {
        brush.color = brushSettings.brushColor
        listAdapter?.invalidateItem(brush)
      }
    }
  }

  @MainThread
  fun onHistoryButtonStateChanged(historyState: HistoryState) {
    quickOptionList?.forEach { brush ->
      if (brush is ToggleOption) {
        val id = brush.id
        // 2 = redo, 3 = undo
        if (id == 2 ||
            id == 3) {
          // Redo and undo toggles follow the history state; all other toggles keep their flag.
          brush.enabledFlag = when {
            brush.id == 2 -> historyState.hasRedoState(1)
            brush.id == 3 -> historyState.hasUndoState(1)
            else -> false
          }
        }
        // Every toggle option is redrawn, whether its flag changed or not.
        quickListAdapter?.invalidateItem(brush)
      }
    }


  }

  /**
   * The panel fades in while sliding up from a distance equal to the option list height; listView
   * must already be attached.
   */
  override fun createShowAnimator(v: View): Animator {
    return AnimatorSet().apply {
      playTogether(
          ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
          ObjectAnimator.ofFloat(v, "translationY", listView!!.height.toFloat(), 0.0f)
      )
      addListener(SetHardwareAnimatedViews(v))
      duration = 300L
    }

  }

  /**
   * Reverse of the show animation: fade out while sliding down by the option list height.
   */
  override fun createExitAnimator(v: View): Animator {
    return AnimatorSet().apply {
      playTogether(
          ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f),
          ObjectAnimator.ofFloat(v, "translationY", 0f, listView!!.height.toFloat())
      )
      addListener(SetHardwareAnimatedViews(v))
      duration = 300L
    }
  }

  /**
   * Derives range, step count and target value from currentSeekMode, then animates the slider and
   * the quick option list together into view or out of it.
   */
  fun updateSeekBarValues() {
    val animation: AnimatorSet = AnimatorSet()

    val steps: Int
    val minValue: Float
    val maxValue: Float
    val value: Float
    val showSeekBar: Boolean

    when (currentSeekMode) {
      MODE.SIZE -> {
        val imageRect = stateHandler.getStateModel(EditorShowState::class.java).getImageRect()

        steps = 120
        // The size minimum never goes below one unit of the image rect's shorter side: for a
        // 2000×1000 rect that is 1/1000 = 0.001, so the minimum is max(minimumSize, 0.001).
        minValue = Math.max(uiBrushConfig.minimumSize, 1f / Math.min(imageRect.width(), imageRect.height()))
        maxValue = uiBrushConfig.maximumSize.toFloat()
        value = brushSettings.brushSize
        showSeekBar = true
      }

      MODE.HARDNESS -> {
        steps = 255
        // Hardness is kept at least 0.01 even if the configured minimum is lower.
        minValue = Math.max(uiBrushConfig.minimumHardness, 0.01f)
        maxValue = uiBrushConfig.maximumHardness.toFloat()
        value = brushSettings.brushHardness
        showSeekBar = true
      }

      else -> {
        // With mode NONE the slider is hidden and this range is not edited.
        steps = 200
        minValue = 0f
        maxValue = 1f
        value = 0f
        showSeekBar = false
      }
    }

    val slider = seekBar!!
    if (showSeekBar) {
      // keep the relative slider position while the range changes
      val percentageProgress = slider.percentageProgress
      slider.steps = steps
      slider.min = minValue
      slider.max = maxValue
      // Example: at 50 % of 0–100, switching to 0.01–1 puts the thumb at 0.01 + 0.5 × 0.99 = 0.505
      // before the value animation starts.
      slider.percentageProgress = percentageProgress

      animation.playTogether(
          ObjectAnimator.ofFloat(slider, "value", slider.value, value),
          ObjectAnimator.ofFloat(slider, "alpha", slider.alpha, 1f),
          ObjectAnimator.ofFloat(slider, "translationY", slider.translationY, 0f),
          ObjectAnimator.ofFloat(quickOptionListView, "translationY", slider.translationY, 0f)
      )

      val location = IntArray(2)
      slider.getLocationOnScreen(location)
      // The slider's on-screen top minus its current translation is its resting position, which is
      // passed on for stage overlap; the hidden branch passes -1 instead.
      updateStageOverlapping((location[1] - slider.translationY).toInt())
    } else {
      animation.playTogether(
          ObjectAnimator.ofFloat(slider, "alpha", slider.alpha, 0f),
          ObjectAnimator.ofFloat(slider, "translationY", slider.translationY, slider.height.toFloat()),
          ObjectAnimator.ofFloat(quickOptionListView, "translationY", slider.translationY, slider.height.toFloat())
      )
      updateStageOverlapping(-1)
    }

    animation.addListener(SetVisibilityAfterAnimation(seekBar!!))
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = 300L
    animation.start()
  }

  fun closeSeekBarSlider() {
    // Clears the highlighted option before hiding the slider.
    listAdapter?.setSelection(null)
    currentSeekMode = MODE.NONE
    updateSeekBarValues()
  }

  override fun onTimeOut(key: TIMER) {
    // Fades the popup out and sets it to GONE at the end, which lets updateBrushPreview fade it in
    // again on the next change.
    if (brushPopup!!.visibility == View.VISIBLE) {

      val animation = AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(brushPopup, "alpha", brushPopup!!.alpha, 0f))
        addListener(SetHardwareAnimatedViews(brushPopup))
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            brushPopup?.visibility = View.GONE
          }
        })
        duration = 300L
      }
      animation.start()
    }
  }

  override fun onOnSeekBarValueChange(seekSlider: SeekSlider, value: Float) {
    // Slider values are written to the setting that matches the mode; in mode NONE they are
    // ignored.
    when (currentSeekMode) {
      MODE.SIZE -> {
        brushSettings.brushSize = value
        updateBrushPreview()
      }
      MODE.HARDNESS -> {
        brushSettings.brushHardness = value
        updateBrushPreview()
      }
      else -> {}
    }
  }

  fun updateBrushPreview() {
    val imageRect = editorShowState.getImageRect()

    val displayContext = brushSettingsPreviewView!!.getRelativeContext()

    // Maps brush size from image units to preview size: shorter side 1000, editor scale 0.5 and
    // absoluteMinSize 500 give a scale of 1.
    val scale = Math.min(imageRect.width(), imageRect.height()) * editorShowState.scale / displayContext.absoluteMinSize

    brushSettingsPreviewView?.size = (brushSettings.brushSize * scale).toFloat()
    brushSettingsPreviewView?.hardness = brushSettings.brushHardness
    brushSettingsPreviewView?.recreatePainting()
    brushSettingsPreviewView?.postInvalidate()

    // The fade-in runs only when the popup is hidden, so repeated changes while it shows do not
    // restart it.
    if (brushPopup!!.visibility == View.GONE) {
      brushPopup!!.visibility = View.VISIBLE
      brushPopup!!.alpha = 0f
      val animation = AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(brushPopup, "alpha", 0f, 1f))
        addListener(SetHardwareAnimatedViews(brushPopup))
        duration = 300L
      }
      animation.start()
    }

    // hide the preview popup again one second after the last change
    brushPopupTimeOut!!.releaseTime = System.currentTimeMillis() + 1000
    // Each change sets a new release time, so the timeout falls one second after the latest slider
    // move.
    brushPopupTimeOut!!.startTimerThread()
  }

  /**
   * Only key used for this panel's timer.
   */
  enum class TIMER {
    BRUSH_PREVIEW_POPUP
  }
}
