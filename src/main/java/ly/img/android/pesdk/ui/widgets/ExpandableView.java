/*
 * A layout that starts hidden and one pixel tall; its height is then set through setHeight, which
 * turns 0 into 1 and requests layout on itself and every descendant.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ExpandableView extends RelativeLayout{

  public ExpandableView (Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandableView (final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    // The one-pixel height is set in a posted runnable because layout params are only assigned
    // after the constructor returns.
    setVisibility(View.GONE);
    // set height to 1 px
    post (new Runnable () {
      @Override
      public void run () {
        setHeight(1);
      }
    });
  }

  /**
   * Walks the tree depth first, requesting layout on all children before the view itself.
   */
  public final void requestLayout (View view) {
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup)view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        requestLayout(viewGroup.getChildAt(i));
      }
    }
    view.requestLayout();
  }

  public void setHeight (int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    // A request for 0 stores 1, keeping the one-pixel minimum; any other value, such as 250, is
    // stored as given.
    params.height = height == 0 ? 1 : height;
    setLayoutParams(params);
    requestLayout(this);
  }
}
