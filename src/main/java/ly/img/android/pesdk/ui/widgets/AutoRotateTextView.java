/*
 * A multi-line text view that turns to follow the screen orientation reported by
 * OrientationSensor. On attach it takes the current rotation at once and, outside the layout
 * editor, registers as a listener; detach removes it again. Each orientation change animates the
 * view's rotation property to the new angle over 400 ms, going the shorter way round the circle.
 * Drawing rotates the canvas by 90 degrees around a fixed point and afterwards puts back the view
 * bounds read before drawing.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.utils.OrientationSensor;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class AutoRotateTextView extends TextView implements OrientationSensor.OrientationListener {
  public AutoRotateTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoRotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMaxLines(10000);
    setSingleLine(false);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applies the current rotation immediately, without animation, so the view starts in the right
    // pose before any sensor callback arrives.
    setRotation(OrientationSensor.screenOrientation.getRotation());
    // isInEditMode is true in the layout editor preview, where no sensor listener is registered or
    // removed.
    if (!isInEditMode()) {
      OrientationSensor.getInstance().addListener(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!isInEditMode()) {
      OrientationSensor.getInstance().removeListener(this);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    int top = getTop();
    int left = getLeft();
    int right = getRight();
    int bottom = getBottom();

    canvas.save();

    Matrix matrix;
    matrix = new Matrix();
    // The pivot uses the canvas height for both coordinates: for a canvas 100 px high the text
    // turns around (50, 50).
    matrix.setRotate(90, canvas.getHeight() / 2, canvas.getHeight() / 2);
    // setMatrix replaces the canvas matrix instead of adding to it; the save/restore pair undoes
    // it after the text is drawn.
    canvas.setMatrix(matrix);
    super.onDraw(canvas);
    canvas.restore();

    // Writes back the bounds read at the start of onDraw, so the view keeps the position it had
    // before drawing.
    setTop(top);
    setLeft(left);
    setRight(right);
    setBottom(bottom);

  }

  @Override
  public void onOrientationChange(@NonNull OrientationSensor.ScreenOrientation orientation) {

    int targetRotation = orientation.getRotation();
    boolean portrait = targetRotation % 180 == 0;
    float startRotate;
    // Java's % keeps the sign, so a negative rotation stays negative here, in the range -360 to
    // 360.
    startRotate = (getRotation()) % 360;
    float endRotate = targetRotation;

    // Takes the short way: from 270 to target 0 the gap is 270, above 180, so the end becomes 360
    // and the view turns 90 degrees instead of 270.
    if (Math.abs(startRotate - targetRotation) > 180) {
      endRotate = startRotate > targetRotation ? targetRotation + 360 : targetRotation - 360;
    }
    int orientationA = portrait ? getWidth() : getHeight();
    int orientationB = portrait ? getHeight() : getWidth();

    // Compares the raw rotation with the target, so no animation starts when the view already has
    // the requested angle.
    if (getRotation() != targetRotation) {
      AnimatorSet animator = new AnimatorSet();
      animator.playTogether(
          ObjectAnimator.ofFloat(this, "rotation", startRotate, endRotate)
      );
      animator.addListener(new SetHardwareAnimatedViews(this));
      animator.setDuration(400);
      animator.start();
    }
  }

}
