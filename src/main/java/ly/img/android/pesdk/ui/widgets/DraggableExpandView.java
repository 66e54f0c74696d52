/*
 * A container that slides its children up and down like a drawer, dragged by a thumb child with id
 * draggerThumb. Its position lives in the translationY field; setTranslationY copies it to every
 * child rather than moving the container, and getTranslationY returns the field, so ObjectAnimator
 * on "translationY" moves the children too. A touch near the thumb starts a drag, moves are
 * clamped between the open position 0 and the closed position, and release animates to one end.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public class DraggableExpandView extends ImgLyUIRelativeContainer {
  public View thumbView;
  public float inStartY = 0;
  public float translationY = 0;
  public boolean inInteractionMode = false;

  public DraggableExpandView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DraggableExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Closed keeps only the thumb visible: a container 800 high with a thumb 60 high closes at 740;
   * with no thumb found it slides down by the full height.
   */
  private float getClosePos() {
    return getMeasuredHeight() - (thumbView != null ? thumbView.getMeasuredHeight() : 0);
  }

  private float getOpenPos() {
    return 0;
  }

  @Override
  public float getTranslationY() {
    return translationY;
  }

  public void close(boolean runInstant) {

    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getClosePos())
    );
    // Even an instant close runs as a 10 ms animation through the same setter, so the field and
    // the children stay in step.
    animator.setDuration(runInstant ? 10 : 400);
    animator.start();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    TransformedMotionEvent tEvent = TransformedMotionEvent.obtain(event, TransformedMotionEvent.IDENTITY_MATRIX, false);
    // At a checkpoint the touch is tested against a band around the thumb: thumb top and bottom
    // shifted by translationY and widened by uiDensity * 10 on each side. With translationY 740,
    // thumb 0 to 60 and uiDensity 2, the band is 720 to 820.
    if (tEvent.isCheckpoint) {
      float[] pos = tEvent.getPosition(0);

      float[] iPos = new float[2];
      iPos[0] = translationY + thumbView.getTop() - uiDensity * 10;
      iPos[1] = translationY + thumbView.getBottom() + uiDensity * 10;

      if (pos[1] < iPos[0] || pos[1] > iPos[1]) {
        inInteractionMode = false;
        return super.onTouchEvent(event);
      }

      inInteractionMode = true;
      // Stores the drawer position at touch time; later moves add the vertical finger offset to
      // it.
      inStartY = getTranslationY();
      return true;
    } else if (tEvent.isRelease()) {
      inInteractionMode = false;
      // Decides from where the drag began, not where it ended: in an 800 high container, a start
      // at 740 opens to 0 and a start at 0 closes, so a release toggles the drawer.
      if (inStartY > getMeasuredHeight() / 2) {

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(
            ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getOpenPos())
        );
        animator.setDuration(400);
        animator.start();
      } else {
        close(false);
      }
      return true;
    } else {
      if (inInteractionMode) {
        TransformedMotionEvent.TransformDiff diff = tEvent.obtainTransformDifference();
        float toY = inStartY + diff.yDiff;
        diff.recycle();

        // Clamps the target: toY -30 becomes 0 and toY 900 becomes 740 when the closed position is
        // 740.
        setTranslationY(Math.min(Math.max(getOpenPos(), toY), getClosePos()));
        return true;
      } else {
        tEvent.recycle();
        return super.onTouchEvent(event);
      }
    }
  }

  @Override
  public void setTranslationY(float translationY) {
    this.translationY = translationY;
    // Only the children move; the container itself stays put, so touch coordinates keep referring
    // to its fixed frame.
    for (int i = 0, c = getChildCount(); i < c; i++) {
      getChildAt(i).setTranslationY(translationY);
    }
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    // Searches for the thumb each time a child is added until it is found, so the thumb may be
    // added at any point.
    if (thumbView == null) {
      thumbView = findViewById(R.id.draggerThumb);
    }
  }
}
