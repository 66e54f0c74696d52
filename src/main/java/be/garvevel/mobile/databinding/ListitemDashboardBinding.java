/*
 * Wraps the dashboard list item: a RelativeLayout root holding a badge TextView, an
 * AppCompatImageView and a selection indicator view. inflate creates the tree and delegates to
 * bind, which checks cart_badge, image_view and selection_indicator in that order. The binding is
 * built only when all three are found.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ListitemDashboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as plain View, so whatever view carries the selection_indicator id satisfies bind
   * without a failing cast.
   */
  @NonNull
  public final View selectionIndicator;

  public ListitemDashboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView cartBadge,
      @NonNull AppCompatImageView imageView, @NonNull View selectionIndicator) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
    this.imageView = imageView;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The generic lookup is cast to AppCompatImageView on assignment, so a view of another class
      // under image_view throws ClassCastException instead of being reported as missing.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      return new ListitemDashboardBinding((RelativeLayout) rootView, cartBadge, imageView, selectionIndicator);
    }
    // Reached only by a break, so id is the first of the three ids not found; for example, it is
    // selection_indicator when the badge and the image both exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
