package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * List item binding with left and right icons, a delete icon, a title, a subtitle and a divider.
 */
public final class PlannedElementViewListItemIconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgIconLeft;

  @NonNull
  public final ImageView imgIconRight;

  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Three ImageView parameters share a type, so argument order alone decides which icon each field
   * holds.
   */
  public PlannedElementViewListItemIconTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull ImageView imgDelete,
      @NonNull ImageView imgIconLeft, @NonNull ImageView imgIconRight,
      @NonNull LinearLayout textHolder, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.imgIconLeft = imgIconLeft;
    this.imgIconRight = imgIconRight;
    this.textHolder = textHolder;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
