/*
 * Binds one grid item layout, a card with an image, a title and a description, to typed fields.
 * inflate loads the studentsupport_item_grid layout, attaches it to the parent if asked, then
 * calls bind. bind looks up the four child views by id and builds the binding only when all of
 * them are found. The root is cast to RelativeLayout only after every lookup has succeeded.
 */
package be.garvevel.mobile.feature.studentsupport.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class StudentsupportItemGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  public StudentsupportItemGridBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull ImageView image, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentsupportItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item is inflated with no parent layout params and stays detached, for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentsupportItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here and attaching happens explicitly below, which means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.studentsupport_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a layout missing a view still leaves the root added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static StudentsupportItemGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's resource id,
    // which the error path below reads.
    missingId: {
      id = R.id.card;
      // Lookups go card, image, txtDescription, txtTitle; a layout missing both image and txtTitle
      // reports image.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of the wrong type throws ClassCastException
      // only after all four lookups pass.
      return new StudentsupportItemGridBinding((RelativeLayout) rootView, card, image, txtDescription, txtTitle);
    }
    // The int id becomes a package:type/entry name, for example one ending in id/txtTitle when the
    // title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully populated binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
