package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with an icon and a label under a LinearLayout root.
 */
public final class GriditemNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView directoryItemIcon;

  @NonNull
  public final TextView directoryItemLabel;

  /**
   * directoryItemRoot is accepted but not stored, so callers reach that view only through rootView
   * or getRoot.
   */
  public GriditemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView directoryItemIcon,
      @NonNull TextView directoryItemLabel, @NonNull LinearLayout directoryItemRoot) {
    this.rootView = rootView;
    this.directoryItemIcon = directoryItemIcon;
    this.directoryItemLabel = directoryItemLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
