package be.garvevel.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A banner with no child views bound, so only its card root is exposed.
 */
public final class ViewDeprecatedGoalsBannerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ViewDeprecatedGoalsBannerBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
