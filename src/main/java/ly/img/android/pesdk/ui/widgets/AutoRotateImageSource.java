/*
 * Image view that counter-rotates itself to follow device orientation. It takes the current sensor
 * rotation at once when attached to a window, then listens to OrientationSensor until it is
 * detached, skipping the listener in layout edit mode. Each orientation change starts a 400 ms
 * rotation animation that takes the shorter way around.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.utils.OrientationSensor;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class AutoRotateImageSource extends ImageSourceView implements OrientationSensor.OrientationListener {

    public AutoRotateImageSource(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoRotateImageSource(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The initial rotation is set without animation and before the edit-mode check, so
        // previews show it as well.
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
        float animationEnd = Math.abs(currentRotation - targetRotation) > 180.0f ? currentRotation > targetRotation ? rotation + 360 : rotation - 360 : rotation;
        if (!isUpright) {
            getHeight();
            getWidth();
        }
        // The check uses the unreduced rotation, so a view left at 360 still animates toward 0,
        // running from 0 to 0.
        if (getRotation() != targetRotation) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(this, "rotation", currentRotation, animationEnd));
            animatorSet.addListener(new SetHardwareAnimatedViews(this));
            animatorSet.setDuration(400L);
            animatorSet.start();
        }
    }
}
