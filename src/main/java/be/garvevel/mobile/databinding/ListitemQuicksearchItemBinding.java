/*
 * Wraps the quick-search result row: a LinearLayout root with avatar and icon images, a favourite
 * button image, a MaterialCheckBox for multiselect, title and description texts, and a divider.
 * inflate inflates the row and delegates to bind, which needs all eight children, including
 * description_container, before it constructs the binding.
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

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ListitemQuicksearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView btnFavourite;

  /**
   * The lookup casts to MaterialCheckBox, so a plain CheckBox under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialCheckBox checkBoxMultiSelect;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order, with descriptionContainer between checkBoxMultiSelect
   * and description.
   */
  public ListitemQuicksearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView btnFavourite,
      @NonNull MaterialCheckBox checkBoxMultiSelect, @NonNull LinearLayout descriptionContainer,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFavourite = btnFavourite;
    this.checkBoxMultiSelect = checkBoxMultiSelect;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuicksearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQuicksearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params even when the root is not attached; attaching is
    // a separate addView.
    View root = inflater.inflate(R.layout.listitem_quicksearch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is avatar, btn_favourite, check_box_multi_select, description_container,
   * description, divider, icon, title; with both avatar and title missing, only avatar is
   * reported.
   */
  @NonNull
  public static ListitemQuicksearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_favourite;
      ImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.check_box_multi_select;
      MaterialCheckBox checkBoxMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMultiSelect == null) {
        break missingId;
      }

      // description_container must exist for bind to succeed, just like the views behind the
      // public fields.
      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListitemQuicksearchItemBinding((LinearLayout) rootView, avatar, btnFavourite, checkBoxMultiSelect, descriptionContainer, description, divider, icon, title);
    }
    // id holds the failing lookup's id, which getResourceName expands to its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
