/*
 * Builds a typed handle on the directory grid item layout: inflate creates the view tree, finds
 * the card, icon, label, multiselect container, both selection images and the top guideline, and
 * returns them in one object. Unlike the other bindings in this package it has no bind method, so
 * the lookups run inside inflate and only a freshly inflated tree can be wrapped. The root is a
 * SquareRelativeLayout and is passed to the constructor both as rootView and as the item root. If
 * any child is not found, inflate throws rather than returning a partial binding.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;
import be.garvevel.mobile.core.ui.SquareRelativeLayout;

import com.google.android.material.card.MaterialCardView;

public final class GriditemDirectoryListingBinding implements ViewBinding {
  /**
   * Top view of the inflated tree and the view getRoot returns, so this is the view to place in a
   * container.
   */
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView directoryItemIcon;

  @NonNull
  public final TextView directoryItemLabel;

  @NonNull
  public final RelativeLayout multiselectIcons;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final ImageView unselectedImageView;

  /**
   * Only stores references and does no lookups, so every argument must come from the same inflated
   * tree.
   */
  public GriditemDirectoryListingBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull ImageView directoryItemIcon,
      @NonNull TextView directoryItemLabel, @NonNull RelativeLayout multiselectIcons,
      @NonNull SquareRelativeLayout directoryItemRoot, @NonNull ImageView selectedImageView,
      @NonNull Guideline topGuideline, @NonNull ImageView unselectedImageView) {
    this.rootView = rootView;
    this.card = card;
    this.directoryItemIcon = directoryItemIcon;
    this.directoryItemLabel = directoryItemLabel;
    this.multiselectIcons = multiselectIcons;
    this.selectedImageView = selectedImageView;
    this.unselectedImageView = unselectedImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemDirectoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it. The root is attached by addView only when asked, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.griditem_directory_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id, and the
    // code after the block turns it into the error message.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.directory_item_icon;
      ImageView directoryItemIcon = ViewBindings.findChildViewById(root, id);
      if (directoryItemIcon == null) {
        break missingId;
      }

      id = R.id.directory_item_label;
      TextView directoryItemLabel = ViewBindings.findChildViewById(root, id);
      if (directoryItemLabel == null) {
        break missingId;
      }

      id = R.id.multiselect_icons;
      RelativeLayout multiselectIcons = ViewBindings.findChildViewById(root, id);
      if (multiselectIcons == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only searches below
      // the root. A root of another type throws ClassCastException here, and this line is reached
      // only after the first four lookups succeed.
      SquareRelativeLayout directoryItemRoot = (SquareRelativeLayout) root;

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(root, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(root, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.unselectedImageView;
      ImageView unselectedImageView = ViewBindings.findChildViewById(root, id);
      if (unselectedImageView == null) {
        break missingId;
      }

      return new GriditemDirectoryListingBinding(directoryItemRoot, card,
          directoryItemIcon, directoryItemLabel, multiselectIcons, directoryItemRoot,
          selectedImageView, topGuideline, unselectedImageView);
    }
    // getResourceName gives the full package:type/entry name, so a layout without the card reports
    // an entry named card.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
