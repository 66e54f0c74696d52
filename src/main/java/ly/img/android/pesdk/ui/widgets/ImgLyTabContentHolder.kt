/*
 * Shows one child view at a time as a page and slides between pages horizontally. Setting page
 * calls invalidPage with the new and the previous index before storing the new one. invalidPage
 * hides every other child, then either animates the outgoing page off one side while the incoming
 * page slides in from the other, or just switches visibility when either page is missing. Adding a
 * child re-runs invalidPage for the current page, and tabListener is notified after every
 * invalidPage call.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.UiThread
import kotlin.math.abs
import ly.img.android.pesdk.backend.model.DelegateList
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.utils.AnimatorListener

/**
 * Implements paging behaviour between its child views, with an animated page change.
 */
open class ImgLyTabContentHolder : ImgLyUIRelativeContainer {

  /**
   * Invoked at the end of each invalidPage call, including those caused by adding children and the
   * one made during construction.
   */
  var tabListener: (() -> Unit)? = null

  /**
   * Transition still running, if any; it is cancelled when a newer one starts so two slides never
   * move the same views at once.
   */
  private var oldAnimation: Animator? = null
  // region ViewGroup
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
      defStyle)

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    // oldPage stays -1 here, so only the current page is made visible and the new child is hidden
    // unless it is that page.
    invalidPage(page)
  }

  override fun addViewInLayout(
    child: View,
    index: Int,
    params: ViewGroup.LayoutParams,
    preventRequestLayout: Boolean
  ): Boolean {
    return super.addViewInLayout(child, index, params, preventRequestLayout).also {
      invalidPage(page)
    }
  }

  // endregion

  // region Pager

  private val pageViews = DelegateList(this::pageCount, this::getChildAt)
  val pageTitles = DelegateList(this::pageCount, this::getPageTitle)
  val pageCount: Int
    get() = childCount

  init {
    invalidPage(0)
  }

  private fun getPageTitle(index: Int): ImgLyTabContent.TitleDataSource {
    val child = getChildAt(index) as? ImgLyTabContent
    // A child that is not an ImgLyTabContent gets a placeholder title instead of failing.
    return child?.getTitleData() ?: ImgLyTabContent
        .TitleDataSource("[Unknown]")
  }

  @get:UiThread
  @set:UiThread
  var page: Int = 0
    set(value) {
      // Runs before the field is assigned so the previous value can be passed as oldPage.
      invalidPage(value, field)
      field = value
    }

  @SuppressLint("ObjectAnimatorBinding")
  @UiThread
  fun invalidPage(
    newPage: Int,
    oldPage: Int = -1
  ) {

    val element = pageViews.elementAtOrNull(newPage)
    // The default oldPage of -1 gives null here, which sends execution to the branch without
    // animation.
    val fromElement = pageViews.elementAtOrNull(oldPage)

    for (page in pageViews)
      if (page != element && page != fromElement) {
        page.visibility = GONE
      }

    if (newPage != oldPage) {
      if (fromElement != null && element != null) {
        val set = AnimatorSet()
        oldAnimation?.cancel()
        oldAnimation = set
        val width = this.width

        // This page could be visibility gone, so offset may not be set
        if (element.visibility == GONE || abs(element.translationX) >= width - 1) {
          // The incoming page is parked one full width off screen on the side it enters from:
          // going from page 0 to page 2 with width 1080 puts it at 1080, and going back puts it at
          // -1080.
          element.translationX = when {
            oldPage < newPage -> width.toFloat()
            else -> -width.toFloat()
          }
        }
        // The outgoing page leaves toward the opposite side, so going forward with width 1080 it
        // ends at -1080.
        val offset = when {
          oldPage < newPage -> -width.toFloat()
          else -> width.toFloat()
        }

        set.playTogether(
            ObjectAnimator.ofFloat(
                fromElement,
                "translationX",
                fromElement.translationX,
                offset
            ),
            ObjectAnimator.ofFloat(element, "translationX", element.translationX, 0f)
        )

        set.interpolator = AccelerateDecelerateInterpolator()
        set.duration = 500
        // The incoming page becomes visible only when the set starts, and the outgoing page is
        // hidden on end or cancel, so a cancelled transition still leaves it GONE.
        set.addListener(AnimatorListener(
            onStart = { element.visibility = VISIBLE },
            onEndOrCancel = { fromElement.visibility = GONE }
        ))
        set.start()
      } else {
        fromElement?.visibility = GONE
        element?.visibility = VISIBLE
      }
    }

    tabListener?.invoke()
  }

  // endregion
}
