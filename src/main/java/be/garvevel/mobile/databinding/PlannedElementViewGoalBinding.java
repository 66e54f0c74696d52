package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Goal view binding with three chip groups, each paired with its own title text.
 */
public final class PlannedElementViewGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ChipGroup schoolLabelsGroup;

  @NonNull
  public final ChipGroup teachersGroup;

  @NonNull
  public final ChipGroup tokenGroup;

  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtSchoolLabelsTitle;

  @NonNull
  public final TextView txtTeachersTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTokensTitle;

  /**
   * Five TextView parameters share a type, so their order alone decides which text lands in which
   * field.
   */
  public PlannedElementViewGoalBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull ChipGroup schoolLabelsGroup,
      @NonNull ChipGroup teachersGroup, @NonNull ChipGroup tokenGroup, @NonNull TextView txtPrefix,
      @NonNull TextView txtSchoolLabelsTitle, @NonNull TextView txtTeachersTitle,
      @NonNull TextView txtTitle, @NonNull TextView txtTokensTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.schoolLabelsGroup = schoolLabelsGroup;
    this.teachersGroup = teachersGroup;
    this.tokenGroup = tokenGroup;
    this.txtPrefix = txtPrefix;
    this.txtSchoolLabelsTitle = txtSchoolLabelsTitle;
    this.txtTeachersTitle = txtTeachersTitle;
    this.txtTitle = txtTitle;
    this.txtTokensTitle = txtTokensTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
