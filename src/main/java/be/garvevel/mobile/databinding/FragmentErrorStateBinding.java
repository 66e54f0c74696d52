/*
 * Wraps the fragment_error_state layout, whose root is a ScrollView holding icons and text views.
 * The layout shows a refresh prompt, an unauthorized title and maintenance details. inflate
 * creates the tree without attaching it and then calls bind. bind checks six ids in a fixed order
 * and throws for the first absent one. Five views are kept as fields. maintenance_text is required
 * by bind but is not exposed afterwards.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentErrorStateBinding
public final class FragmentErrorStateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView emptyRefresh;

  /**
   * imageIcon and imageIconMaintenance are separate AppCompatImageView instances, so code can show
   * one icon or the other depending on the error kind.
   */
  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageIconMaintenance;

  @NonNull
  public final TextView maintenancePeriodText;

  @NonNull
  public final TextView unauthorizedTitle;

  /**
   * Receives the maintenanceText container as well, but stores no field for it.
   */
  public FragmentErrorStateBinding(@NonNull ScrollView rootView, @NonNull TextView emptyRefresh,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView imageIconMaintenance,
      @NonNull LinearLayout maintenanceText, @NonNull TextView maintenancePeriodText,
      @NonNull TextView unauthorizedTitle) {
    this.rootView = rootView;
    this.emptyRefresh = emptyRefresh;
    this.imageIcon = imageIcon;
    this.imageIconMaintenance = imageIconMaintenance;
    this.maintenancePeriodText = maintenancePeriodText;
    this.unauthorizedTitle = unauthorizedTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the ScrollView root of this layout, which the
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_error_state, parent, false);
    // When true, the parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup may break out of this block. The id variable then tells the code after it which
    // view was missing. Example: no empty_refresh means the error names empty_refresh and nothing
    // else is searched.
    missingId: {
      id = R.id.empty_refresh;
      TextView emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_icon_maintenance;
      AppCompatImageView imageIconMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (imageIconMaintenance == null) {
        break missingId;
      }

      // Must exist for bind to succeed, even though the resulting binding gives no access to it.
      id = R.id.maintenance_text;
      LinearLayout maintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      id = R.id.maintenance_period_text;
      TextView maintenancePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (maintenancePeriodText == null) {
        break missingId;
      }

      id = R.id.unauthorized_title;
      TextView unauthorizedTitle = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws ClassCastException.
      return new FragmentErrorStateBinding((ScrollView) rootView, emptyRefresh, imageIcon, imageIconMaintenance, maintenanceText, maintenancePeriodText, unauthorizedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
