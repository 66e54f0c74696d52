/*
 * Layout that rotates itself and its children to follow device orientation. It sets the sensor
 * rotation immediately when attached and listens to OrientationSensor until it is detached, except
 * in layout edit mode. Each change starts a 400 ms rotation animation along the shorter arc, and
 * any animation still running is canceled first, through currentAnimation.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.utils.OrientationSensor;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class AutoRotateLayout extends RelativeLayout implements OrientationSensor.OrientationListener {
    /**
     * The last animation started; it is kept so the next orientation change can cancel it.
     */
    public AnimatorSet currentAnimation;

    public AutoRotateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoRotateLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setRotation(OrientationSensor.screenOrientation.getRotation());
        if (isInEditMode()) {
            return;
        }
        OrientationSensor.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        // This removal pairs with the registration made in onAttachedToWindow.
        OrientationSensor.getInstance().removeListener(this);
    }

    @Override
    public void onOrientationChange(@NonNull OrientationSensor.ScreenOrientation screenOrientation) {
        int rotation = screenOrientation.getRotation();
        boolean isUpright = rotation % 180 == 0;
        float currentRotation = getRotation() % 360.0f;
        float targetRotation = rotation;
        // Take the shorter way around the circle
        if (Math.abs(currentRotation - targetRotation) > 180.0f) {
            // Example: current 90, target 270 differ by 180, which is not more than 180, so the
            // end stays at 270. Current 10, target 270 gives an end of -90.
            rotation = currentRotation > targetRotation ? rotation + 360 : rotation - 360;
        }
        float animationEnd = rotation;
        if (getRotation() != targetRotation) {
            // Canceling first stops two animators from writing rotation at the same time when
            // orientation changes quickly.
            AnimatorSet runningAnimation = this.currentAnimation;
            if (runningAnimation != null) {
                runningAnimation.cancel();
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // The animation starts from the reduced current angle, so a view left at 370 jumps to
            // 10 before animating.
            animatorSet.playTogether(ObjectAnimator.ofFloat(this, "rotation", currentRotation, animationEnd));
            animatorSet.addListener(new SetHardwareAnimatedViews(this));
            animatorSet.setDuration(400L);
            animatorSet.start();
            this.currentAnimation = animatorSet;
        }
    }
}
