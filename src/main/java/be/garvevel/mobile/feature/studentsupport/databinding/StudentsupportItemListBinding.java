/*
 * Binds one list row layout, a divider, an image, a title and a description, to typed fields.
 * inflate loads the studentsupport_item_list layout, attaches it to the parent if asked, then
 * hands it to bind. bind finds the four child views by id and builds the binding only when every
 * one is present. The root must be a LinearLayout, a cast checked only after the lookups.
 */
package be.garvevel.mobile.feature.studentsupport.databinding;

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

public final class StudentsupportItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  public StudentsupportItemListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static StudentsupportItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentsupportItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, and the view is added explicitly below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.studentsupport_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws while the root stays added to
    // the parent.
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static StudentsupportItemListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction, and id keeps the resource id of the lookup
    // that failed.
    missingId: {
      id = R.id.divider;
      // divider is typed as a plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      // Lookup order is divider, image, txtDescription, txtTitle; if both txtDescription and
      // txtTitle are absent, txtDescription is reported.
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

      // The LinearLayout cast runs only after all four lookups pass, so a root of another type
      // throws ClassCastException here.
      return new StudentsupportItemListBinding((LinearLayout) rootView, divider, image, txtDescription, txtTitle);
    }
    // The resource name looks like package:type/entry, for example ending in id/divider when the
    // divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
