/*
 * A horizontal RecyclerView for item lists with a damped fling and single-touch handling. Touch
 * events whose time matches a shared ignoredEvent are dropped. A layout-complete hook on the inner
 * layout manager lets scrollItemToVisibleArea wait until items exist. On Android Q and later, the
 * system gesture edges are excluded so edge swipes reach the list.
 */
package ly.img.android.pesdk.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUiRecyclerView
import be.garvevel.mobile.R
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.adapter.EmptyAdapter
import ly.img.android.pesdk.ui.animators.LeftToRightAnimator

import kotlin.math.min

open class HorizontalListView(
  context: Context,
  attr: AttributeSet?,
  defStyle: Int
) : ImgLyUiRecyclerView(context, attr, defStyle) {
  companion object {
    @Suppress("LeakingThis")
    var ignoredEvent: Long = -1
  }

  val linearLayoutManager: LinearLayoutManager
  var velocityMultiplier: Double = 0.5
  /**
   * Reused on each layout, so no Rect objects are allocated per pass.
   */
  private val exclusionRects = listOf(Rect(), Rect())

  constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

  init {
    // Starts with an empty adapter, so the view has an adapter before the caller supplies one.
    super.setAdapter(EmptyAdapter())
    val inAnimated = when (attr) {
      null -> false
      else -> context
        .theme
        .obtainStyledAttributes(attr, R.styleable.HorizontalListView, defStyle, 0)
        .getBoolean(0, false)
    }

    linearLayoutManager = LinearLayoutManager(context).apply {
      orientation = HORIZONTAL
      isItemPrefetchEnabled = true
      // A value of 0 turns off nested prefetch during idle frames.
      initialPrefetchItemCount = 0
    }


    layoutManager = linearLayoutManager

    setAnimated(inAnimated)
  }

  override fun fling(velocityX: Int, velocityY: Int): Boolean {
    // Scales only the horizontal velocity; with the default 0.5, a fling at 4000 px/s becomes 2000
    // px/s.
    return super.fling((velocityX * velocityMultiplier).toInt(), velocityY)
  }

  override fun onDetachedFromWindow() {
    // Swapping in the empty adapter before detaching lets go of the real adapter and its views.
    super.setAdapter(EmptyAdapter())
    super.onDetachedFromWindow()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // For example, a left inset of 30 and a right inset of 30 on a 1080 px wide list give rects
      // (0,0,30,h) and (1050,0,1080,h).
      val exclusion = rootView.rootWindowInsets.systemGestureInsets
      exclusionRects.get(0).set(0, 0, exclusion.left, height)
      exclusionRects.get(1).set(width - exclusion.right, 0, width, height)
      systemGestureExclusionRects = exclusionRects
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(e: MotionEvent): Boolean {
    // Rejects the shared ignored event and multi-touch gestures, and passes everything else to
    // RecyclerView.
    return ignoredEvent != e.eventTime && e.pointerCount == 1 && super.onTouchEvent(e)
  }

  override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
    super.setAdapter(adapter)
  }

  open fun setAdapter(adapter: DataSourceListAdapter?) {
    super.setAdapter(adapter)
  }

  @MainThread
  open fun scrollItemToVisibleArea(entity: DataSourceInterface, toMiddle: Boolean, smoothScroll: Boolean) {
    val list = adapter
    when (list) {
      is DataSourceListAdapter -> {
        // A negative position means no items are laid out yet, so scrolling is deferred to the
        // layout-complete hook.
        if (linearLayoutManager.findLastVisibleItemPosition() >= 0) {
          // indexOf gives -1 for an entity that is not in the list, and the min below then targets
          // position 0.
          val number = list.dataList.content.indexOf(entity)
          if (toMiddle) {
            smoothScrollToPosition(number)
          } else if (smoothScroll && childCount > 0) {
            // Aims one past the entity, so the next item also comes into view; for entity 4 of 10
            // items this targets 5.
            smoothScrollToPosition(min(number + 1, list.itemCount - 1))
          } else {
            val gotoPos = min(number + 1, list.itemCount - 1)
            val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // Jumps only when the target is not fully visible, putting it at the start edge. For
            // example, visible items 2..4 with target 5 scroll to 5.
            if (firstCompletelyVisibleItemPosition > gotoPos || lastCompletelyVisibleItemPosition < gotoPos) {
              linearLayoutManager.scrollToPositionWithOffset(gotoPos, 0)
            }
          }
        } else {
          linearLayoutManager.onComplete = object : OnComplete {
            override fun onLayoutCompleted(state: State) {
              scrollItemToVisibleArea(entity, toMiddle, smoothScroll)
              // Clears itself, so the deferred scroll runs once after the next layout.
              linearLayoutManager.onComplete = null
            }
          }
        }
      }
    }
  }

  open class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Returns a fixed time that does not grow with distance: 5 ms for distances below 1 px,
     * otherwise 60 ms.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
      val updateTime = when {
        dx < 1 -> 5
        else -> 60
      }

      return updateTime
    }
  }

  override fun smoothScrollToPosition(position: Int) {
    val smoothScroller = SmoothScroller(context).apply {
      targetPosition = position
    }
    layoutManager?.startSmoothScroll(smoothScroller)
  }

  fun setAnimated(inAnimated: Boolean) {

    itemAnimator = when {
      inAnimated -> LeftToRightAnimator().apply {
        addDuration = 300
        // A change duration of 0 swaps updated items instantly, while add, move and remove animate
        // over 300 ms.
        changeDuration = 0
        moveDuration = 300
        removeDuration = 300
      }
      else -> null
    }
  }

  final override fun setLayoutManager(layout: LayoutManager?) {
    super.setLayoutManager(layout)
  }

  inner class LinearLayoutManager(
    context: Context?
  ) : androidx.recyclerview.widget.LinearLayoutManager(context) {
    var onComplete: OnComplete? = null

    override fun onLayoutCompleted(state: State) {
      super.onLayoutCompleted(state)
      // Runs after the base layout finishes, so the hook sees positions already laid out.
      onComplete?.onLayoutCompleted(state)
    }

  }

  fun interface OnComplete {
    fun onLayoutCompleted(state: State)
  }


}
