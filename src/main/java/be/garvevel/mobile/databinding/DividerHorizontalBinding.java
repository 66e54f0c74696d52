/*
 * Wraps a layout whose only needed view is its LinearLayout root. bind just casts the root,
 * getRoot returns it, and inflate builds it from divider_horizontal.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerHorizontalBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missing-id path, so a null root is the only input
    // rejected by name. A root that is not a LinearLayout still fails in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DividerHorizontalBinding((LinearLayout) rootView);
  }
}
