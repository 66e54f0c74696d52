// Stand-in for com.jess.ui.TwoWayGridView (not served by any registry): a grid of fixed-height rows
// that scrolls vertically, recycling its cells, with the members the gradebook grids call.
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    /** The adapter position and view type of each cell view (tags with a framework id as key are refused). */
    private final java.util.WeakHashMap<View, Integer> cellPositions = new java.util.WeakHashMap<>();
    private final java.util.WeakHashMap<View, Integer> cellTypes = new java.util.WeakHashMap<>();
    private ListAdapter adapter;
    private int numColumns = 1;
    private int rowHeight;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean scrollingCacheEnabled;
    private int scrollOffset;
    private int selectedPosition = -1;

    private final SparseArray<List<View>> scrap = new SparseArray<>();
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            scrap.clear();
            // laid out again after the change, as a grid does on its next layout pass, not inside the adapter's notify
            post(() -> scrollTo(scrollOffset));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public TwoWayGridView(Context context) {
        this(context, null);
    }

    public TwoWayGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Attributes from the layout XML, such as the column count and spacing, are not read here,
        // unlike the library, which takes them from its styled attributes.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        scrap.clear();
        removeAllViewsInLayout();
        selectedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        requestLayout();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    public void setScrollingCacheEnabled(boolean enabled) {
        // The flag is stored but never read, unlike the library, where it turns on the children's
        // drawing cache while the grid scrolls.
        scrollingCacheEnabled = enabled;
    }

    /** The vertical scroll of the content, in pixels from its top. */
    public int getRealScrollY() {
        return scrollOffset;
    }

    private int rowCount() {
        int count = getCount();
        return (count + numColumns - 1) / numColumns;
    }

    private int maxScroll() {
        int content = rowCount() * (rowHeight + verticalSpacing);
        return Math.max(0, content - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Scrolls the content to the offset (clamped); called for every scroll so subclasses can follow. */
    protected void scrollTo(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxScroll()));
        int delta = clamped - scrollOffset;
        scrollOffset = clamped;
        layoutChildren();
        invalidate();
        onContentScrolled(delta);
    }

    /** Hook for subclasses: the content moved by delta pixels. */
    protected void onContentScrolled(int delta) {
    }

    /** Moves the content by deltaY pixels (positive moves it down, towards the top rows). */
    public boolean doTrackMotionScroll(int deltaY, int incrementalDeltaY, boolean animate) {
        int before = scrollOffset;
        scrollTo(scrollOffset - incrementalDeltaY);
        return scrollOffset == before;
    }

    public boolean fullScroll(int direction) {
        if (direction == FOCUS_UP) {
            scrollTo(0);
            return true;
        }
        if (direction == FOCUS_DOWN) {
            scrollTo(maxScroll());
            return true;
        }
        return false;
    }

    public void setSelectionInt(int position) {
        setSelectionInt(position, true);
    }

    /** Selects the position, scrolls its row into view and, when notify is set, tells the selection listener. */
    public void setSelectionInt(int position, boolean notify) {
        selectedPosition = position;
        if (position >= 0 && position < getCount()) {
            int row = position / numColumns;
            int top = row * (rowHeight + verticalSpacing);
            int visible = getHeight() - getPaddingTop() - getPaddingBottom();
            if (top < scrollOffset) {
                scrollTo(top);
            } else if (top + rowHeight > scrollOffset + visible) {
                scrollTo(top + rowHeight - visible);
            } else {
                layoutChildren();
            }
        } else {
            layoutChildren();
        }
        if (notify) {
            fireOnSelected(viewForPosition(position), position);
        }
    }

    /** Scrolls the row of the position into view without selecting it. */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= getCount()) return;
        int top = (position / numColumns) * (rowHeight + verticalSpacing);
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        if (top < scrollOffset) {
            scrollTo(top);
        } else if (top + rowHeight > scrollOffset + visible) {
            scrollTo(top + rowHeight - visible);
        }
    }

    @Override
    public void setSelection(int position) {
        setSelectionInt(position);
    }

    @Override
    public View getSelectedView() {
        return viewForPosition(selectedPosition);
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    private View viewForPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = cellPositions.get(child);
            if (tag instanceof Integer && (Integer) tag == position) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int getPositionForView(View view) {
        Object tag = cellPositions.get(view);
        return tag instanceof Integer ? (Integer) tag : INVALID_POSITION;
    }

    private int columnWidth(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing;
        return Math.max(0, inner / numColumns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : getSuggestedMinimumWidth();
        }
        int contentHeight = rowCount() * (rowHeight + verticalSpacing) + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = contentHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, contentHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        layoutChildren();
    }

    /** Lays out the cells of the rows that show, reusing the views of the cells that went out of sight. */
    protected void layoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object type = cellTypes.get(child);
            if (type instanceof Integer && (Integer) type >= 0) {
                List<View> list = scrap.get((Integer) type);
                if (list == null) {
                    list = new ArrayList<>();
                    scrap.put((Integer) type, list);
                }
                list.add(child);
            }
        }
        removeAllViewsInLayout();
        int count = getCount();
        if (adapter == null || count == 0 || getWidth() == 0) {
            return;
        }
        int cellWidth = columnWidth(getWidth());
        int rowStep = rowHeight + verticalSpacing;
        int firstRow = scrollOffset / rowStep;
        int lastRow = (scrollOffset + getHeight()) / rowStep;
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = 0; column < numColumns; column++) {
                int position = row * numColumns + column;
                if (position >= count) {
                    return;
                }
                int type = adapter.getItemViewType(position);
                View convert = null;
                List<View> list = type >= 0 ? scrap.get(type) : null;
                if (list != null && !list.isEmpty()) {
                    convert = list.remove(list.size() - 1);
                }
                View child = adapter.getView(position, convert, this);
                cellPositions.put(child, position);
                cellTypes.put(child, type);
                child.setSelected(position == selectedPosition);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(cellWidth, rowHeight);
                }
                addViewInLayout(child, -1, params, true);
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                int x = getPaddingLeft() + column * (cellWidth + horizontalSpacing);
                int y = getPaddingTop() + row * rowStep - scrollOffset;
                child.layout(x, y, x + cellWidth, y + rowHeight);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollTo(scrollOffset + (int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    scroller.fling(0, scrollOffset, 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    clickAt(event.getX(), event.getY());
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void clickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = getPositionForView(child);
                if (position != INVALID_POSITION && adapter.isEnabled(position)) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    performItemClick(child, position, adapter.getItemId(position));
                }
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
