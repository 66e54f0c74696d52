/*
 * Wraps the goal view layout: a LinearLayout root with an icon, prefix and title texts, a divider,
 * and three ChipGroups for school labels, teachers and tokens, each paired with its own heading
 * TextView. inflate creates the tree and passes it to bind, which must find all ten children
 * before it constructs the binding. bind adds no chips and sets no text; it only checks and holds
 * the views.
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

import com.google.android.material.chip.ChipGroup;

public final class PlannedElementViewGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The three ChipGroups are looked up as ChipGroup, so another view class under these ids throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ChipGroup schoolLabelsGroup;

  @NonNull
  public final ChipGroup teachersGroup;

  @NonNull
  public final ChipGroup tokenGroup;

  @NonNull
  public final TextView txtPrefix;

  /**
   * Heading for schoolLabelsGroup; the teachers and tokens groups have their own heading fields.
   */
  @NonNull
  public final TextView txtSchoolLabelsTitle;

  @NonNull
  public final TextView txtTeachersTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTokensTitle;

  /**
   * Arguments follow bind's lookup order, which is alphabetical by id from divider to
   * txt_tokens_title.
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

  @NonNull
  public static PlannedElementViewGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementViewGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets the root's layout params; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.planned_element_view_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With ten checks in a row, the first missing id in order is the one reported; for a layout
   * lacking both token_group and txt_title, the message names token_group.
   */
  @NonNull
  public static PlannedElementViewGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.school_labels_group;
      ChipGroup schoolLabelsGroup = ViewBindings.findChildViewById(rootView, id);
      if (schoolLabelsGroup == null) {
        break missingId;
      }

      id = R.id.teachers_group;
      ChipGroup teachersGroup = ViewBindings.findChildViewById(rootView, id);
      if (teachersGroup == null) {
        break missingId;
      }

      id = R.id.token_group;
      ChipGroup tokenGroup = ViewBindings.findChildViewById(rootView, id);
      if (tokenGroup == null) {
        break missingId;
      }

      // txt_prefix is required alongside txt_title; both are plain TextViews found independently
      // below the root.
      id = R.id.txt_prefix;
      TextView txtPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txt_school_labels_title;
      TextView txtSchoolLabelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolLabelsTitle == null) {
        break missingId;
      }

      id = R.id.txt_teachers_title;
      TextView txtTeachersTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTeachersTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_tokens_title;
      TextView txtTokensTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTokensTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type is noticed only once all ten children
      // exist.
      return new PlannedElementViewGoalBinding((LinearLayout) rootView, divider, imgIcon, schoolLabelsGroup, teachersGroup, tokenGroup, txtPrefix, txtSchoolLabelsTitle, txtTeachersTitle, txtTitle, txtTokensTitle);
    }
    // id here is whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
