/*
 * Binds the planned_element_view_zill_goal layout to typed fields: a LinearLayout root holding a
 * divider, an icon image and three text views. The one-argument inflate calls the three-argument
 * form with a null parent and no attaching. That form inflates the tree, adds it to the parent
 * when asked, and passes the root to bind. bind looks up each child in turn and throws as soon as
 * one is absent, so a binding it returns holds every view.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedElementViewZillGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementViewZillGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and the inflater returns
    // the layout's own root rather than the parent. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.planned_element_view_zill_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedElementViewZillGoalBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw. For example, if
    // txt_info is absent, divider and img_icon are found, id is left at R.id.txt_info, and the
    // message ends with that id's resource name.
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

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PlannedElementViewZillGoalBinding((LinearLayout) rootView, divider, imgIcon, txtInfo, txtPrefix, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // be.garvevel.mobile:id/txt_info, so the exception names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
