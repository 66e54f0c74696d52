package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Footer binding holding the newFeatureProceed button under a LinearLayout root.
 */
public final class ListitemNewFeatureFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button newFeatureProceed;

  /**
   * Both views are stored as given.
   */
  public ListitemNewFeatureFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button newFeatureProceed) {
    this.rootView = rootView;
    this.newFeatureProceed = newFeatureProceed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
