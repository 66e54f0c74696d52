/*
 * Runs the text-entry panel that either edits the selected text layer or creates a new one. On
 * attach it takes the config of a selected text layer, if there is one, fills the input field with
 * its text and starts listening for global layout changes. Each layout pass fits the content area
 * and the action bar into the part of the window left visible beside the soft keyboard, and sets
 * how many lines the field shows. The show animator slides the panel in and opens the keyboard
 * unless it is cancelled. On an uncancelled detach, the trimmed text updates the edited config or
 * becomes a new layer built by reflection; empty text removes the current text layer.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.Keep

import be.garvevel.mobile.R

import java.lang.reflect.InvocationTargetException

import ly.img.android.e
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.backend.text.TextInBoundsDrawerFilter
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.model.state.UiStateText
import ly.img.android.pesdk.ui.utils.ViewUtils
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * The panel is its own layout listener, registered through checkKeyboardHeight, and its own editor
 * action listener.
 */
open class TextToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {
    lateinit var assetConfig: AssetConfig
    lateinit var layerSettings: LayerListSettings

    init {
        stateHandler.getStateModel(UiConfigText::class.java)
        assetConfig = stateHandler.getStateModel(AssetConfig::class.java)
        layerSettings = stateHandler.getStateModel(LayerListSettings::class.java)
    }

    /**
     * Set from the selected text layer on attach; a selection of another layer type leaves it
     * unchanged. On detach it is replaced by a newly built config when a layer is created.
     */
    var currentConfig: TextStickerConfig? = null
    var panelView: View? = null
    lateinit var blurView: View
    lateinit var editText: EditText
    /**
     * True when onAttached found a text config. It decides whether detach edits the text in place
     * or adds a new layer.
     */
    var editMode = false
    var contentView: View? = null
    var actionBar: View? = null
    var rootView: View? = null
    /**
     * Created in onAttached with the input field's typeface and text size, so the line height
     * measured in onGlobalLayout matches the field.
     */
    lateinit var textMeasure: TextInBoundsDrawer

    /**
     * The listener is always removed first, so repeated calls with true never register it twice.
     * False also clears the field's and the action bar's offsets. Nothing happens while panelView
     * is null.
     */
    open fun checkKeyboardHeight(observe: Boolean) {
        panelView?.apply {
            viewTreeObserver.removeOnGlobalLayoutListener(this@TextToolPanel)
            if (observe) {
                viewTreeObserver.addOnGlobalLayoutListener(this@TextToolPanel)
            } else {
                editText.translationY = 0f
                actionBar?.translationY = 0f
            }

        }
    }

    /**
     * Fades the view out while it slides down by its own height, both over 300 ms.
     */
    override fun createExitAnimator(view: View): Animator {
        val duration = 300.toLong()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()))
        animatorSet.addListener(SetHardwareAnimatedViews(view))
        animatorSet.duration = duration

        return animatorSet
    }

    /**
     * Animates blurView, not the passed view, sliding it up from its own height while it fades in.
     */
    override fun createShowAnimator(view: View): Animator {
        val duration = 300.toLong()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(blurView, "translationY", blurView.height.toFloat(), 0f))
        animatorSet.addListener(SetHardwareAnimatedViews(blurView))
        animatorSet.duration = duration
        animatorSet.addListener(object : Animator.AnimatorListener {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps the
            // keyboard closed after a cancelled show.
            var isCanceled = false
            override fun onAnimationCancel(animator: Animator) {
                isCanceled = true
            }

            override fun onAnimationEnd(animator: Animator) {
                switchKeyboardVisibility(!isCanceled)
            }

            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        return animatorSet
    }

    /**
     * History snapshots for this panel cover only the layer list.
     */
    override fun getHistorySettings(): Array<Class<out Settings<*>>>? {
        return arrayOf(LayerListSettings::class.java)
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        this.panelView = panelView
        this.rootView = panelView.rootView
        // The action bar is looked up from the window's root view; the other views come from the
        // panel layout.
        this.actionBar = rootView?.findViewById(R.id.imglyActionBar)
        this.editText = panelView.findViewById(R.id.textInputField)
        this.blurView = panelView.findViewById(R.id.rootView)
        this.contentView = panelView.findViewById(R.id.contentView)

        (layerSettings.selected as? TextLayerSettings)?.apply {
            currentConfig = stickerConfig
        }

        // Must follow the selection check above, since edit mode depends only on whether a config
        // is present.
        editMode = currentConfig != null

        editText.setText(currentConfig?.text ?: "")

        editText.apply {
            isSingleLine = false
            setLines(5)
            // Puts the cursor after any existing text.
            setSelection(text.length)
            filters = arrayOf(TextInBoundsDrawerFilter)
        }

        checkKeyboardHeight(true)

        textMeasure = TextInBoundsDrawer()
        textMeasure.paint.apply {
            typeface = editText.typeface
            textSize = editText.textSize
        }
    }

    /**
     * Every path that does not throw returns 300, the same value as the slide-out duration.
     */
    override fun onBeforeDetach(view: View, canceled: Boolean): Int {
        super.onBeforeDetach(view, canceled)
        // A cancel clears the selection, and the text is not saved.
        if (canceled) {
            layerSettings.setSelected(null)
        }
        // Guards against a detach that runs before onAttached has assigned blurView.
        if (this::blurView.isInitialized) {
            blurView.apply {
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(blurView, "translationY", blurView.translationY, measuredHeight.toFloat())
                )
                animatorSet.addListener(SetHardwareAnimatedViews(view))
                animatorSet.duration = 300
                animatorSet.start()
            }
        }
        // Stops the layout listener and resets the offsets before hiding the keyboard.
        checkKeyboardHeight(false)
        switchKeyboardVisibility(false)
        if (!canceled) {
            if (this::editText.isInitialized) {
                editText.apply {
                    // Trims every character up to and including the space, so control characters
                    // and newlines go too: "  hi\n" becomes "hi".
                    val text = text.toString().trim { it <= ' ' }
                    val currentLayer = layerSettings.selected as? TextLayerSettings
                    if (text.trim { it <= ' ' }.isNotEmpty()) {
                        // An edit replaces the text of the existing config, refreshes the layer
                        // and returns early. If currentConfig is null, the code falls through and
                        // creates a new layer.
                        if (editMode) {
                            currentConfig?.apply {
                                this.text = text
                                currentLayer?.refreshConfig()
                                return 300
                            }
                        }
                        val uiState = stateHandler.getStateModel(UiStateText::class.java)
                        val assetConfig = assetConfig
                        // The font id comes from the UI state, then from the configured default,
                        // then from the first font in the list, which also becomes the default.
                        // The chosen id is written back to uiState.fontId so later texts reuse it.
                        // An empty list with no default throws.
                        val id = uiState.fontId ?: kotlin.run {
                            uiState.uiConfigText.run {
                                defaultFontIdValue
                                        ?: fontList.firstOrNull()?.id.also { defaultFontIdValue = it }
                                        ?: throw RuntimeException("The UiConfigText.fontList is empty, please provide at minimum one item or set UiConfigText.setDefaultFont(String id)")
                            }.also { uiState.fontId = it }
                        }
                        // The id must map to a registered FontAsset, or this throws. An asset of
                        // another type fails the cast.
                        val asset: AbstractAsset? = assetConfig.assetMaps[FontAsset::class.java]?.get(id)
                        val fontAsset = (asset
                                ?: throw RuntimeException("No asset found with ID \"$id\" and type \"${FontAsset::class.java}\"")) as FontAsset
                        // Color, background and alignment use the same fallback: take the UI state
                        // value, or store the configured default in the state and use that.
                        val color = uiState.textColor ?: kotlin.run {
                            uiState.uiConfigText.defaultTextColor.also { uiState.textColor = it }
                        }
                        val bgColor = uiState.textBackgroundColor ?: kotlin.run {
                            uiState.uiConfigText.defaultTextBackgroundColor.also { uiState.textBackgroundColor = it }
                        }
                        val alignment = uiState.textAlignment ?: kotlin.run {
                            uiState.uiConfigText.defaultTextAlignmentValue.also { uiState.textAlignment = it }
                        }
                        currentConfig = TextStickerConfig(text, alignment, fontAsset, color, bgColor)

                        // Create the layer through the (possibly overridden) TextLayerSettings class
                        val args = arrayOf<Any>(currentConfig!!)
                        // Takes the first constructor of the class returned for this product that
                        // has exactly one parameter accepting a TextStickerConfig. For example, a
                        // constructor taking a TextStickerConfig matches, while constructors
                        // taking () or (TextStickerConfig, Int) are skipped.
                        for (layerConstructor in StateHandler.translateClass(stateHandler.product, TextLayerSettings::class.java).constructors) {
                            val parameterTypes = layerConstructor.parameterTypes
                            if (parameterTypes.size == args.size && parameterTypes.indices.all { parameterTypes[it].isAssignableFrom(args[it].javaClass) }) {
                                val layer = try {
                                    layerConstructor.newInstance(*args) as AbsLayerSettings
                                } catch (exception: IllegalAccessException) {
                                    throw RuntimeException("The constructor and the class of your LayerSettings override has to be public.")
                                } catch (exception: InstantiationException) {
                                    exception.printStackTrace()
                                    continue
                                } catch (exception: InvocationTargetException) {
                                    exception.printStackTrace()
                                    continue
                                }
                                // The new layer is added and then selected.
                                layerSettings.addLayer(layer)
                                layerSettings.setSelected(layer)
                                return 300
                            }
                        }
                        // Reached when no constructor matched or every matching one failed.
                        throw RuntimeException("Your LayerSettings override need to implement all constructors from the super class.")
                    } else {
                        // Text that is empty after trimming removes the current text layer,
                        // whether it was edited or not.
                        currentLayer?.apply {
                            layerSettings.removeLayer(this)
                        }
                    }
                }
            }
        }
        return 300
    }

    /**
     * Looks the action bar up again and clears its offset, which checkKeyboardHeight(false) may
     * not reach if panelView is gone.
     */
    override fun onDetached() {
        rootView = panelView?.rootView
        actionBar = rootView?.findViewById(R.id.imglyActionBar)
        actionBar?.translationY = 0f
    }

    /**
     * Any editor action steps the menu back, and returning true consumes the event.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        stateHandler.getStateModel(UiStateMenu::class.java).goBackwards(false)

        return true
    }

    override fun onGlobalLayout() {
        panelView?.apply {
            val rootView = rootView

            // Uses the shared position array from ViewUtils; its values are read right away.
            val con = ViewUtils.pos
            rootView.getLocationOnScreen(con)
            val left = con[0]
            val top = con[1]

            // The visible window is the root view's screen bounds intersected with the visible
            // display frame, so the area covered by the keyboard is excluded.
            val windowRect = RectRecycler.obtain(left, top, left + rootView.width, top + rootView.height)
            val tmpRect = RectRecycler.obtain()
            rootView.getWindowVisibleDisplayFrame(tmpRect)
            windowRect.intersect(tmpRect)
            // tmpRect goes back to the recycler once the intersection is done; windowRect is
            // recycled at the end of the pass.
            RectRecycler.recycle(tmpRect)

            val loc = IntArray(2)
            getLocationOnScreen(loc)

            if (loc[1] < windowRect.top) {
                loc[1] += windowRect.top
            }

            val actionBar = actionBar
            if (this@TextToolPanel::editText.isInitialized && actionBar != null) {
                contentView?.apply {
                    // The content gets the visible height minus the action bar.
                    layoutParams.height = windowRect.height() - actionBar.height
                    this.invalidate()
                    val screenY = ViewUtils.getOriginScreenViewY(actionBar)
                    val y = screenY + actionBar.height.toFloat()

                    actionBar.apply {
                        // This is how far the bar's bottom lies below the visible bottom. For
                        // example, a bar bottom at 1500 and a visible bottom at 1200 give a
                        // translationY of -300; a bar already inside the area stays at 0.
                        val deltaY = Math.max(0f, y - windowRect.bottom)

                        translationY = -deltaY
                        val top1 = translationY + screenY
                        val bottom1 = translationY + y

                        val middle = windowRect.centerY()

                        val centerY = (top1 + bottom1) / 2

                        // If the moved bar overlaps the visible area, the area is cut on the side
                        // away from the bar. A bar in the upper half moves the top to the bar's
                        // bottom; otherwise the bottom moves to the bar's top.
                        if (windowRect.contains(windowRect.left, Math.round(top1))
                            || windowRect.contains(windowRect.left, Math.round(bottom1))) {
                            if (centerY < middle) {
                                windowRect.top = Math.round(bottom1)
                            } else {
                                windowRect.bottom = Math.round(top1)
                            }
                        }
                    }

                    val contentScreenY = ViewUtils.getOriginScreenViewY(this)
                    if (screenY < windowRect.centerX()) {
                        translationY = Math.max(0f, y - contentScreenY)
                    }

                    val maxHeight = windowRect.height() - actionBar.height
                    val textMeasure = textMeasure
                    // The font metrics are read from the paint once and then cached on
                    // textMeasure.
                    val fontMetrics = textMeasure.fontMetrics ?: kotlin.run {
                        textMeasure.paint.fontMetrics.also { textMeasure.fontMetrics = it }
                    }
                    // Ascent is negative, so bottom minus ascent gives the full height of one
                    // line.
                    val lineHeight = fontMetrics.bottom - fontMetrics.ascent
                    // Rounds down to whole lines. For example, 900 px of room at a line height of
                    // 60 gives 15 lines.
                    val maxLines = (maxHeight / lineHeight).toInt()
                    // Both limits are set only when the count changes, so a pass with no change
                    // makes no new layout request from the field.
                    if (maxLines != editText.maxLines) {
                        editText.minLines = maxLines
                        editText.maxLines = maxLines
                    }
                }
            }

            RectRecycler.recycle(windowRect)
        }
    }

    /**
     * Does nothing before editText is assigned. Showing takes focus first and then asks for the
     * keyboard; hiding goes through the field's window token.
     */
    open fun switchKeyboardVisibility(show: Boolean) {
        if (this::editText.isInitialized) {
            val context = e.b()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (show) {
                editText.requestFocusFromTouch()
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }
    }

    override fun getLayoutResource() = R.layout.imgly_panel_tool_text
}
