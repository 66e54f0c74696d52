package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header binding that keeps only its root view.
 */
public final class ListitemNewFeatureHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * newFeatureTitle is accepted but never stored, so callers reach it only through the view tree.
   */
  public ListitemNewFeatureHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newFeatureTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
