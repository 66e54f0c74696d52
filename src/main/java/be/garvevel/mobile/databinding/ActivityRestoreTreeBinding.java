/*
 * Holds the restore-tree screen's LinearLayout root and its included toolbar binding. Instances
 * come only from the public constructor, which takes views already bound elsewhere, and getRoot
 * returns that root.
 */
package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRestoreTreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding incToolbar;

  public ActivityRestoreTreeBinding(@NonNull LinearLayout rootView,
      @NonNull FramelayoutRestoreBinding framelayoutRestore,
      @NonNull ToolbarBinding incToolbar) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
