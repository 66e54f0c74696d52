/*
 * A HorizontalScrollView that ignores touch: both touch handlers return false, so the user cannot
 * drag it, child views still get their touches, and only code can scroll it. Its constructors
 * disable the horizontal fading edge and enable the vertical one.
 */
package be.garvevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    
	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

//      customize the HorizontalScrollView
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(true);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false consumes no touch, so scrolling never starts from a finger drag.
		return false; // denies any touch motion on the scrollview
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Not intercepting leaves gestures to the child views.
		return false; // no drag will be triggered
	}

}
