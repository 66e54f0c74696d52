/*
 * Animates a view's percentage width inside a PercentRelativeLayout from zero up to a target
 * fraction, by rewriting widthPercent on each frame and requesting a new layout.
 */
package be.garvevel.widget.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

public class ResizePercentWidthAnimation extends Animation {
  public float mWidth;
  public View mView;

  public ResizePercentWidthAnimation(View view, float width) {
    mView = view;
    mWidth = width;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) mView.getLayoutParams();
    PercentLayoutHelper.PercentLayoutInfo info = lp.getPercentLayoutInfo();
    // The width grows linearly from 0 to mWidth, so with mWidth 0.4 the halfway point gives 0.2.
    // The cast above throws ClassCastException if the layout params are not
    // PercentRelativeLayout.LayoutParams.
    info.widthPercent = mWidth * interpolatedTime;
    mView.requestLayout();
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
  }

  /**
   * Returning true tells the animation framework that this animation changes layout bounds.
   */
  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
