/*
 * Grid RecyclerView whose span count follows its measured width. The columnWidth XML attribute is
 * read once at construction, a one-column GridLayoutManager is installed, and every measure pass
 * recomputes the span count from the measured width.
 */
package be.garvevel.widget.recyclerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid RecyclerView that fits as many columns of columnWidth as the measured width allows
 */
public class AutoFitRecyclerView extends EmptySupportRecyclerView {

  public GridLayoutManager manager;
  /**
   * -1 means no column width was given; the grid then stays at a single column.
   */
  public int columnWidth = -1;

  public AutoFitRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      int[] attrsArray = {
          android.R.attr.columnWidth
      };
      TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
      // Missing attribute values yield -1, leaving auto-fit off.
      columnWidth = array.getDimensionPixelSize(0, -1);
      array.recycle();
    }

    manager = new GridLayoutManager(getContext(), 1);
    setLayoutManager(manager);
  }

  @Override public void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    if (columnWidth > 0) {
      // Integer division drops the remainder, so 1080 px over 300 px columns gives 3 spans; a
      // width of 200 px gives 0, which is clamped to 1.
      int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
      manager.setSpanCount(spanCount);
    }
  }
}
