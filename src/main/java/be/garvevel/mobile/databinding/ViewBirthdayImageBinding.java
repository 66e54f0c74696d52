package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a birthday image built from four stacked ImageViews inside a RelativeLayout.
 */
public final class ViewBirthdayImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgConfetti;

  @NonNull
  public final ImageView imgFlags;

  @NonNull
  public final ImageView imgIllustration;

  public ViewBirthdayImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackground, @NonNull ImageView imgConfetti,
      @NonNull ImageView imgFlags, @NonNull ImageView imgIllustration) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgConfetti = imgConfetti;
    this.imgFlags = imgFlags;
    this.imgIllustration = imgIllustration;
  }

  /**
   * Returns the RelativeLayout that holds all four layers.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
