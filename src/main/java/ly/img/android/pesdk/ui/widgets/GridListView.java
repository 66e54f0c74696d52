/*
 * A vertical RecyclerView grid whose column count follows a column width. The width comes from the
 * first attribute of the GridListView styleable, or -1 when absent, in which case the nested
 * layout manager falls back to 48 dp. The list starts with an EmptyAdapter, fixed size and no item
 * animator, and drops its adapter when detached. The manager computes the span count at the first
 * layout with a non-zero size and not again unless columnSizeChanged is set back to true.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import ly.img.android.pesdk.ui.adapter.EmptyAdapter;

//TODO better name!
public class GridListView extends RecyclerView {
  public GridListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GridListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Without attributes the styled array stays null and the column width stays -1, which selects
    // the 48 dp default.
    TypedArray a = null;
    if (attrs != null) {
      a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridListView, defStyle, 0);
    }
    int colWidth = -1;
    if (a != null) {
      // Reads index 0 of the styleable array as pixels, giving -1 when the attribute is not set.
      colWidth = a.getDimensionPixelSize(0, -1);
    }

    setHasFixedSize(true);
    setAdapter(new EmptyAdapter());


    // The column width
    LinearLayoutManager layoutManager = new GridAutofitLayoutManager(getContext(), colWidth);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    setLayoutManager(layoutManager);
    setItemAnimator(null);
  }

  @Override
  public void onDetachedFromWindow() {
    // Clearing the adapter on detach releases it from this list; after reattaching, the list has
    // no adapter until one is set again.
    setAdapter(null);
    super.onDetachedFromWindow();
  }

  @Override
  public void setAdapter(Adapter adapter) {
    super.setAdapter(adapter);
  }

  /**
   * A {@link GridLayoutManager} that automatically adjusts the columns count to
   * match a fixed, specified width.
   */
  public class GridAutofitLayoutManager extends GridLayoutManager {
    /**
     * The column width.
     */
    public int columnSize;
    public boolean columnSizeChanged = true;

    public GridAutofitLayoutManager(Context context, int columnPixelSize) {
      super(context, 1);

      // Any width of zero or less falls back to 48 dp, for example 96 px at a density of 2.
      if (columnPixelSize <= 0) {
        columnPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
      }
      // columnSize starts at 0, so the first positive width is always taken and marks the span
      // count for recalculation.
      if (columnPixelSize > 0 && columnPixelSize != columnSize) {
        columnSize = columnPixelSize;
        columnSizeChanged = true;
      }
    }

    /**
     * Returns the usable extent across the spans: width minus left and right padding for a
     * vertical grid, height minus top and bottom padding otherwise.
     */
    private int getSpaceWidth() {
      final int parentWidth;
      int parentWidthPadding;

      if (getOrientation() == GridLayoutManager.VERTICAL) {
        parentWidth = getWidth();
        parentWidthPadding = getPaddingRight() + getPaddingLeft();
      } else {
        parentWidth = getHeight();
        parentWidthPadding = getPaddingTop() + getPaddingBottom();
      }

      return (parentWidth - parentWidthPadding);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      final int width = getWidth();
      final int height = getHeight();
      // Waits until the manager has a real size, since width and height are 0 before the first
      // measure.
      if (columnSizeChanged && columnSize > 0 && width > 0 && height > 0) {
        final int totalSpace = getSpaceWidth();
        // With 1000 px width, 40 px padding and 96 px columns, 960 / 96 gives 10 spans; space
        // narrower than one column still yields 1.
        final int spanCount = Math.max(1, totalSpace / columnSize);
        setSpanCount(spanCount);
        columnSizeChanged = false;
      }
      super.onLayoutChildren(recycler, state);
    }
  }
}
