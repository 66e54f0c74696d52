/*
 * Expands the view vertically when type is 0 and collapses it for any other type, over 400 ms, by
 * rewriting its layout height on each frame. The target height is the view's height at
 * construction; getHeight returns 0 before layout. At the end an expanded view goes back to
 * WRAP_CONTENT and a collapsed one becomes GONE.
 */
package be.garvevel.widget.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShowHideAnimationVertical extends Animation {
    public View mView;
    public int mType;
    public int mEndHeight;
    public ViewGroup.LayoutParams mLayoutParams;

    public ShowHideAnimationVertical(View view, int type) {
        setDuration(400);
        mView = view;
        // The height is read before the layout params are changed below, so it reflects the
        // current on-screen size.
        this.mEndHeight = mView.getHeight();
        mLayoutParams = view.getLayoutParams();
        mType = type;
        // Showing starts at height 0, so the view is visible but empty until the first frame.
        if (type == 0) {
            mLayoutParams.height = 0;
        } else {
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            if (mType == 0) {
                mLayoutParams.height = (int) (mEndHeight * interpolatedTime);
            } else {
                // With mEndHeight 200 at time 0.25, hiding gives 150 px and showing gives 50 px.
                mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
            }
            mView.requestLayout();
        } else {
            if (mType == 0) {
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mView.requestLayout();
            } else {
                mView.setVisibility(View.GONE);
            }
        }

    }
}
