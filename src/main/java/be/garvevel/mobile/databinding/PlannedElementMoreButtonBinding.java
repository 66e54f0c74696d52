package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding holding the btnShowMore button under a RelativeLayout root.
 */
public final class PlannedElementMoreButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnShowMore;

  /**
   * Both views are stored as given.
   */
  public PlannedElementMoreButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnShowMore) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
