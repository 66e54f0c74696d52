/*
 * A HorizontalScrollView that the user cannot scroll by touch: both touch handlers return false,
 * so finger drags neither move it nor are taken from its children, and only calls made in code
 * change its position.
 */
package be.garvevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class AppHorizontalScrollView extends HorizontalScrollView {

    /**
     * Both constructors apply the same fading-edge setup: no fade on the left and right edges,
     * vertical fade enabled.
     */
    public AppHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

//      customize the HorizontalScrollView
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(true);
    }

    public AppHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves each touch unconsumed, so no drag or fling ever starts here.
        return false; // denies any touch motion on the scrollview
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views keep receiving taps and their own gestures.
        return false; // no drag will be triggered
    }

}
