/*
 * Shows the active tool's title in an action bar and switches titles with a vertical slide and
 * fade. The constructor inflates the bar layout, finds the title container and an optional tab
 * bar, and reads the id of a tab content holder from attributes. onAttachedToUI links the tab bar
 * to that holder and adds one hidden title view. Menu enter and leave events call setTitle, which
 * fills that first view on its first call and afterwards adds a new view and animates to it from
 * the last view in titleViews, and each finished animation removes the old view. titleViews
 * therefore works as a stack whose last entry is the visible title.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.MainThread
import ly.img.android.e
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIFrameContainer
import be.garvevel.mobile.R
import ly.img.android.pesdk.ui.activity.ImgLyContext
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.utils.ViewUtils
import ly.img.android.pesdk.utils.AnimatorListener

open class ImgLyTitleBar : ImgLyUIFrameContainer {

  /**
   * Resolved from stateHandler on first use.
   */
  private val uiState: UiState by lazy { stateHandler.getStateModel(UiState::class.java) }
  private val menuState: UiStateMenu by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }
  private val inflater: LayoutInflater
  private val titleViews = mutableListOf<View>()
  private val titleContainer: ViewGroup?
  private val tabBar: ImgLyTabBar?
  private var tabContentHolder: ImgLyTabContentHolder? = null
  /**
   * Resource id from the first ImgLyTitleBar styled attribute; 0 means no tab content holder is
   * linked.
   */
  private val tabContentReference: Int
  /**
   * True until the first setTitle, which fills the hidden first view instead of animating to a new
   * one.
   */
  private var needSetup = true

  enum class Direction {
    TOP_TO_BOTTOM, BOTTOM_TO_TOP
  }

  // region Creation
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
      defStyle) {
    // Any other Context throws, because the styled inflater is created from it.
    val styledContext = context as? ImgLyContext
        ?: throw IllegalArgumentException("Context needs to be an ImgLyContext")

    inflater = styledContext.createStyledInflater(defStyle)
    inflater.inflate(be.garvevel.mobile.R.layout.imgly_widget_actionbar, this)

    // fetch views
    titleContainer = findViewById(be.garvevel.mobile.R.id.actionBarTitleBox)

    tabBar = findViewById(be.garvevel.mobile.R.id.tabBar)

    val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ImgLyTitleBar, defStyle, 0)
    tabContentReference = a.getResourceId(0, 0)
    a.recycle()
  }

  override fun onAttachedToUI(stateHandler: StateHandler) {
    if (tabContentReference != 0 && tabBar != null) {
      val tabContentHolder: View? = ViewUtils.findViewByIdInParent(this, tabContentReference)
      val holder = tabContentHolder as? ImgLyTabContentHolder
          ?: throw RuntimeException("Only ImgLyTabContentHolder is supported for as " +
              "tabContent.")
      this.tabContentHolder = holder

      tabBar.setTabContentHolder(holder)
      // Inserted at the front so it sits below the views appended later.
      titleViews.add(0, tabBar)
    }
    // The first title view is the tab bar again when a holder is linked, otherwise a new TextView;
    // it is cleared and hidden until setTitle shows it.
    val addNewTitleView = addNewTitleView(true)

    if (addNewTitleView is TextView) {
      addNewTitleView.text = ""
    }
    addNewTitleView.visibility = View.INVISIBLE
  }

  // endregion

  private fun addNewTitleView(isOnMenu: Boolean): View {
    val tabContentHolder = tabContentHolder

    // setTitle passes menuState.isRootTool as isOnMenu, so the tab bar is reused for the root
    // tool; alpha is reset because a transition away from it fades it to 0.
    if (isOnMenu && tabBar != null && tabContentHolder != null) {
      titleViews.add(tabBar)
      tabBar.alpha = 1f
      return tabBar
    }

    val root = titleContainer
    if (root != null) {
      val view = inflater.inflate(be.garvevel.mobile.R.layout.imgly_widget_actionbar_title, root,
          false) as TextView
      root.addView(view, 0)

      titleViews.add(view)

      return view
    } else {
      // Without a container, a detached TextView is returned and not added to titleViews.
      return TextView(context)
    }
  }

  private fun animate(currentView: View, setupView: View, direction: Direction) {
    // Views move by half the bar height: with a height of 120, the outgoing view goes to 60 or -60
    // and the incoming view starts from -60 or 60.
    val height = height.toFloat()

    val set = AnimatorSet()

    when (direction) {
      Direction.TOP_TO_BOTTOM -> {
        set.playTogether(
            ObjectAnimator.ofFloat(currentView, "alpha", currentView.alpha, 0f),
            ObjectAnimator.ofFloat(setupView, "alpha", 0f, setupView.alpha),

            ObjectAnimator.ofFloat(
                currentView,
                "translationY",
                currentView.translationY,
                height / 2
            ),
            ObjectAnimator.ofFloat(setupView, "translationY", -height / 2, 0f)
        )
      }
      Direction.BOTTOM_TO_TOP -> {
        set.playTogether(
            ObjectAnimator.ofFloat(currentView, "alpha", currentView.alpha, 0f),
            ObjectAnimator.ofFloat(setupView, "alpha", 0f, setupView.alpha),

            ObjectAnimator.ofFloat(
                currentView,
                "translationY",
                currentView.translationY,
                -height / 2
            ),
            ObjectAnimator.ofFloat(setupView, "translationY", height / 2, 0f)
        )
      }
    }

    // This runs after the animators captured setupView's alpha as their end value, so the new view
    // fades from 0 back to its earlier opacity.
    setupView.alpha = 0f

    set.addListener(AnimatorListener(
        onEnd = {
          titleViews.remove(currentView)
          if (currentView is TextView)
            titleContainer?.removeView(currentView)
        }
    ))

    set.interpolator = AccelerateDecelerateInterpolator()
    set.duration = 500
    set.start()
  }

  // region State handling
  @MainThread
  open fun onMenuStateEnter() {
    // Looks up the title for the active tool, and with no tool or no entry the bar is left
    // unchanged. A nonzero resource id is used in place of the plain name.
    val title = uiState.toolState?.let { UiState.titles[it] }
    title?.let {
      setTitle(when {
        title.titleResId != 0 -> e.c().getString(title.titleResId)
        else -> title.name
      }, false, menuState.isRootTool)
    }
  }

  @MainThread
  open fun onMenuStateLeave() {
    // Same lookup as on enter, but onTop is true, so the titles move upward.
    val title = uiState.toolState?.let { UiState.titles[it] }
    title?.let {
      setTitle(when {
        title.titleResId != 0 -> e.c().getString(title.titleResId)
        else -> title.name
      }, true, menuState.isRootTool)
    }
  }

  private fun setTitle(title: CharSequence, onTop: Boolean, isOnTabMenu: Boolean) {
    if (titleContainer == null) return

    // Needs at least one entry, which onAttachedToUI adds.
    val currentView = titleViews[titleViews.size - 1]
    val setupView = when {
      needSetup -> {
        needSetup = false
        currentView
      }
      else -> addNewTitleView(isOnTabMenu)
    }
    if (setupView is TextView) {
      setupView.text = title
    }
    setupView.visibility = View.VISIBLE

    // When it is the same view (the first call, or the reused tab bar) it is shown without
    // animation.
    if (currentView !== setupView) {
      when {
        onTop -> animate(currentView, setupView, Direction.BOTTOM_TO_TOP)
        else -> animate(currentView, setupView, Direction.TOP_TO_BOTTOM)
      }
    }
  }
  // endregion
}
