/*
 * Wraps the icon-and-text list item: a LinearLayout root holding an inner container, a divider,
 * delete, left and right icons, and a text holder with title and subtitle. inflate creates the
 * tree and delegates to bind, which finds all eight children in order and constructs the binding
 * only when every one exists. Every view it finds is kept as a field, including the two inner
 * LinearLayouts.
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

public final class PlannedElementViewListItemIconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An inner LinearLayout found by id and separate from rootView; bind requires it under the id
   * container.
   */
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

  /**
   * The LinearLayout around the texts; txtTitle and txtSubtitle are still looked up from the root,
   * not from this holder.
   */
  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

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

  @NonNull
  public static PlannedElementViewListItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementViewListItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.planned_element_view_list_item_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is container, divider, img_delete, img_icon_left, img_icon_right, text_holder,
   * txt_subtitle, txt_title; a layout without img_delete and txt_title reports img_delete.
   */
  @NonNull
  public static PlannedElementViewListItemIconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the views below rootView, so an id placed on the root itself is not
      // found here.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_icon_left;
      ImageView imgIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgIconLeft == null) {
        break missingId;
      }

      id = R.id.img_icon_right;
      ImageView imgIconRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIconRight == null) {
        break missingId;
      }

      id = R.id.text_holder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all eight lookups pass.
      return new PlannedElementViewListItemIconTextBinding((LinearLayout) rootView, container, divider, imgDelete, imgIconLeft, imgIconRight, textHolder, txtSubtitle, txtTitle);
    }
    // Reached only through a break, with id set to the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
