package be.garvevel.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the new-feature screen. The footer is exposed as a nested binding under the name
 * include.
 */
public final class ActivityNewFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListitemNewFeatureFooterBinding include;

  @NonNull
  public final RecyclerView newFeatureRecyclerView;

  /**
   * The listitemNewFeatureHeader binding is accepted but not kept, so its views cannot be reached
   * through this object.
   */
  public ActivityNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListitemNewFeatureFooterBinding include,
      @NonNull ListitemNewFeatureHeaderBinding listitemNewFeatureHeader,
      @NonNull RecyclerView newFeatureRecyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.newFeatureRecyclerView = newFeatureRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
