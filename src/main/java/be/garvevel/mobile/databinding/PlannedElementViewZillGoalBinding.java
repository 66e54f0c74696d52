package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one planned-element row for a goal, so callers reach them without repeated
 * lookups. Every field is final and set once in the constructor.
 */
public final class PlannedElementViewZillGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtTitle;

  public PlannedElementViewZillGoalBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull TextView txtInfo, @NonNull TextView txtPrefix,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtInfo = txtInfo;
    this.txtPrefix = txtPrefix;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the outer LinearLayout that contains the icon, the texts and the divider.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
