package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Dashboard list item binding with a badge text, an image and a selection indicator view.
 */
public final class ListitemDashboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View selectionIndicator;

  /**
   * Every argument is stored as given, so each field refers to exactly the view the caller passed
   * in.
   */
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
}
