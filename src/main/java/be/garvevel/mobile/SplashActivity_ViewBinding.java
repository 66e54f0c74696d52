/*
 * Fills SplashActivity's four view fields with views found by id in the source view, and clears
 * them again on unbind. A missing view, or one of the wrong type, makes the constructor throw with
 * the field named in the message.
 */
package be.garvevel.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mGarvevelUnavailable = Utils.findRequiredViewAsType(source, R.id.garvevel_unavailable, "field 'mGarvevelUnavailable'", LinearLayout.class);
    target.mTxtGarvevelUnavailable = Utils.findRequiredViewAsType(source, R.id.txt_garvevel_unavailable, "field 'mTxtGarvevelUnavailable'", TextView.class);
    target.splashLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'splashLogo'", LottieAnimationView.class);
    target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.placeholder_image, "field 'placeholderImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because target is already null. Target is nulled before the fields
    // are cleared, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGarvevelUnavailable = null;
    target.mTxtGarvevelUnavailable = null;
    target.splashLogo = null;
    target.placeholderImage = null;
  }
}
