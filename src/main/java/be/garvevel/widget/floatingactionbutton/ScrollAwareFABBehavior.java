/*
 * Coordinator behavior that hides a FloatingActionButton while content scrolls down and shows it
 * again when content scrolls up, reacting only to the vertical scroll distance the scrolling child
 * consumed.
 */
package be.garvevel.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

  /**
   * This constructor lets the behavior be created from a layout_behavior attribute in XML.
   */
  public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
  }

  public ScrollAwareFABBehavior() {
  }

  @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
      FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
    // Accepting every vertical nested scroll is what makes onNestedScroll get called at all.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
        || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
        nestedScrollAxes);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
      View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
        dyUnconsumed);
    // A positive dyConsumed means the content moved down; a negative value means it moved up.
    if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
      // User scrolled down and the FAB is currently visible -> hide the FAB
      child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
        @Override
        public void onHidden(FloatingActionButton fab) {
          super.onShown(fab);
          // INVISIBLE rather than GONE keeps the button laid out, so the coordinator keeps sending
          // it nested-scroll events and the show branch can still run.
          fab.setVisibility(View.INVISIBLE);
        }
      });
    } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
      // User scrolled up and the FAB is currently not visible -> show the FAB
      child.show();
    }
  }
}
