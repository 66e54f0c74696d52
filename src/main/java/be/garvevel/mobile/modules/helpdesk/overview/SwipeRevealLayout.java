/*
 * ViewDragHelper does the dragging and settling. Touch events are fed to it, DragCallback clamps
 * the main view between its closed and open positions, and on release it picks an end state that
 * moveTo animates, with computeScroll advancing each frame. The open flag is what layout relies
 * on: onLayout puts the main view at its closed or open offset, and followMain keeps the secondary
 * view beside it in same_level mode. The roles of the children are fixed once, in onFinishInflate.
 */
package be.garvevel.mobile.modules.helpdesk.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import be.garvevel.mobile.R;

/**
 * A row whose main view (the last child) can be dragged aside to reveal the secondary view (the
 * first child) under it, on the edge given by dragEdge. In "normal" mode the main view slides over
 * the secondary one; in "same_level" mode both move together. A drag past half the secondary view's
 * size, or a fling faster than flingVelocity, opens the row; anything else closes it again.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    public static final int DRAG_EDGE_TOP = 4;
    public static final int DRAG_EDGE_BOTTOM = 8;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    private final ViewDragHelper dragHelper;
    private int dragEdge = DRAG_EDGE_RIGHT;
    private int mode = MODE_NORMAL;
    /**
     * Compared against the release velocities that ViewDragHelper reports, which are in pixels per
     * second.
     */
    private int flingVelocity = 300;
    /**
     * Movement along the drag axis after which the parent is asked to stop intercepting. It
     * defaults to the display density cast to int, for example 2 on a density-2.0 screen, but
     * stays 0 when the layout is built without attributes, so any movement then counts.
     */
    private int minDistRequestDisallowParent;
    private boolean lockDrag;
    /**
     * Holds the requested end state and is set when a move starts, so during an animation it shows
     * the target rather than where the view currently is.
     */
    private boolean open;
    /**
     * Pointer position at ACTION_DOWN, used to measure how far the pointer has travelled along the
     * drag axis.
     */
    private float downX;
    private float downY;

    private View mainView;
    private View secondaryView;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes that are not set keep the defaults given here, and the TypedArray must be
            // recycled once read.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout, 0, 0);
            dragEdge = a.getInteger(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_RIGHT);
            mode = a.getInteger(R.styleable.SwipeRevealLayout_mode, MODE_NORMAL);
            flingVelocity = a.getInteger(R.styleable.SwipeRevealLayout_flingVelocity, flingVelocity);
            minDistRequestDisallowParent = a.getDimensionPixelSize(R.styleable.SwipeRevealLayout_minDistRequestDisallowParent,
                    (int) (context.getResources().getDisplayMetrics().density));
            a.recycle();
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return open;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private boolean horizontal() {
        return dragEdge == DRAG_EDGE_LEFT || dragEdge == DRAG_EDGE_RIGHT;
    }

    /**
     * Offset of the main view from its closed place when the row is open.
     */
    private int openOffset() {
        // Without a secondary view the open and closed positions are the same, so nothing can be
        // revealed.
        if (secondaryView == null) {
            return 0;
        }
        // The sign gives the direction. For example, a right edge with a 200 px wide secondary
        // view gives -200, so opening moves the main view 200 px left and uncovers the right side.
        switch (dragEdge) {
            case DRAG_EDGE_LEFT:
                return secondaryView.getMeasuredWidth();
            case DRAG_EDGE_RIGHT:
                return -secondaryView.getMeasuredWidth();
            case DRAG_EDGE_TOP:
                return secondaryView.getMeasuredHeight();
            default:
                return -secondaryView.getMeasuredHeight();
        }
    }

    private int mainOffset() {
        // Current displacement of the main view along the drag axis, measured from its closed
        // position at the padding origin.
        return horizontal() ? mainView.getLeft() - getPaddingLeft() : mainView.getTop() - getPaddingTop();
    }

    private void moveTo(boolean opened, boolean animation) {
        // The flag is set before the null check, so a call made before inflation still decides the
        // position that onLayout applies later.
        open = opened;
        if (mainView == null) {
            return;
        }
        int offset = opened ? openOffset() : 0;
        int left = getPaddingLeft() + (horizontal() ? offset : 0);
        int top = getPaddingTop() + (horizontal() ? 0 : offset);
        if (animation) {
            // smoothSlideViewTo returns true while there is still distance to cover; the first
            // frame is requested here and computeScroll keeps the animation going.
            if (dragHelper.smoothSlideViewTo(mainView, left, top)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Aborting stops a running settle so it cannot move the view after the jump; the
            // offsets are applied as deltas from the current position.
            dragHelper.abort();
            mainView.offsetLeftAndRight(left - mainView.getLeft());
            mainView.offsetTopAndBottom(top - mainView.getTop());
            followMain();
        }
    }

    /**
     * In same_level mode the secondary view stays attached to the main view's edge.
     */
    private void followMain() {
        // In normal mode the secondary view stays where onLayout placed it, underneath the main
        // view.
        if (mode != MODE_SAME_LEVEL || secondaryView == null) {
            return;
        }
        int left = secondaryView.getLeft();
        int top = secondaryView.getTop();
        switch (dragEdge) {
            case DRAG_EDGE_LEFT:
                left = mainView.getLeft() - secondaryView.getMeasuredWidth();
                break;
            case DRAG_EDGE_RIGHT:
                // For the right edge, the secondary view's left side sticks to the main view's
                // right side. For example, a main view at left -200 with width 1080 puts it at
                // 880.
                left = mainView.getRight();
                break;
            case DRAG_EDGE_TOP:
                top = mainView.getTop() - secondaryView.getMeasuredHeight();
                break;
            default:
                top = mainView.getBottom();
                break;
        }
        secondaryView.offsetLeftAndRight(left - secondaryView.getLeft());
        secondaryView.offsetTopAndBottom(top - secondaryView.getTop());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is always the secondary view and the last child the main view. With a
        // single child only mainView is set, so openOffset stays 0.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(getChildCount() - 1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // The layout is as large as its largest child plus padding. For example, children of
        // 1080×160 and 300×160 with 16 px padding on every side give 1112×192 before resolveSize
        // applies the parent's constraints.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        // The left and top edges both pin the secondary view to the top-left padding corner; the
        // right and bottom edges pin it to the matching far side.
        if (secondaryView != null) {
            int w = secondaryView.getMeasuredWidth();
            int h = secondaryView.getMeasuredHeight();
            switch (dragEdge) {
                case DRAG_EDGE_LEFT:
                    secondaryView.layout(left, top, left + w, top + h);
                    break;
                case DRAG_EDGE_RIGHT:
                    secondaryView.layout(right - w, top, right, top + h);
                    break;
                case DRAG_EDGE_TOP:
                    secondaryView.layout(left, top, left + w, top + h);
                    break;
                default:
                    secondaryView.layout(left, bottom - h, left + w, bottom);
                    break;
            }
        }
        if (mainView != null) {
            // Layout follows the open flag, so a row that is open stays open after a relayout
            // instead of snapping shut.
            int offset = open ? openOffset() : 0;
            int ml = left + (horizontal() ? offset : 0);
            int mt = top + (horizontal() ? 0 : offset);
            mainView.layout(ml, mt, ml + mainView.getMeasuredWidth(), mt + mainView.getMeasuredHeight());
            followMain();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When drag is locked or there is no main view, normal ViewGroup handling lets the
        // children receive the touches.
        if (lockDrag || mainView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only movement along the drag axis counts; once it reaches the threshold, the parent
            // is told not to take the gesture over.
            float dist = horizontal() ? Math.abs(ev.getX() - downX) : Math.abs(ev.getY() - downY);
            if (dist >= minDistRequestDisallowParent) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || mainView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees
        // every move and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the view is invalidated, advancing the settle started by moveTo
        // and requesting another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view can be picked up; the secondary view is moved only by followMain.
            return !lockDrag && child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (!horizontal()) {
                return child.getLeft();
            }
            // The allowed range runs from closed to open whatever the sign of the offset. For
            // example, an offset of -200 with 16 px left padding gives -184 to 16.
            int min = getPaddingLeft() + Math.min(0, openOffset());
            int max = getPaddingLeft() + Math.max(0, openOffset());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (horizontal()) {
                return child.getTop();
            }
            int min = getPaddingTop() + Math.min(0, openOffset());
            int max = getPaddingTop() + Math.max(0, openOffset());
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero range on the axis that is not dragged keeps the helper from starting a drag
            // along it.
            return horizontal() ? Math.abs(openOffset()) : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : Math.abs(openOffset());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Called for every step of a drag or a settle, so in same_level mode the secondary
            // view moves along frame by frame.
            followMain();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = horizontal() ? xvel : yvel;
            int target = openOffset();
            // A fast fling towards the open side opens; towards the closed side closes.
            boolean opened;
            // Example with target -200 and a threshold of 300: xvel -500 opens and +500 closes,
            // while a slow release at -120 opens because 120 > 100 and one at -80 closes. With no
            // secondary view the target is 0, so every fling or release closes.
            if (Math.abs(velocity) > flingVelocity) {
                opened = Math.signum(velocity) == Math.signum(target);
            } else {
                opened = Math.abs(mainOffset()) > Math.abs(target) / 2;
            }
            moveTo(opened, true);
        }
    }
}
