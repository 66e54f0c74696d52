/*
 * Wraps the news grid item: a LinearLayout root with an icon and a label, built either by
 * inflating the layout or by calling bind on an existing view.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GriditemNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView directoryItemIcon;

  @NonNull
  public final TextView directoryItemLabel;

  /**
   * The constructor receives the root twice, as rootView and as the item root. bind passes the
   * same view for both, so a binding built by bind holds one view in both roles.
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

  @NonNull
  public static GriditemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for its layout params; it is added to parent by
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static GriditemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.griditem_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the label, so a layout lacking both reports only the icon's id.
      id = R.id.directory_item_icon;
      ImageView directoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (directoryItemIcon == null) {
        break missingId;
      }

      id = R.id.directory_item_label;
      TextView directoryItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (directoryItemLabel == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout directoryItemRoot = (LinearLayout) rootView;

      return new GriditemNewsBinding((LinearLayout) rootView, directoryItemIcon, directoryItemLabel, directoryItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
