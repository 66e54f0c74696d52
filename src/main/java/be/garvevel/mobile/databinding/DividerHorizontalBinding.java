package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a divider layout whose only view is the root LinearLayout.
 */
public final class DividerHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DividerHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
