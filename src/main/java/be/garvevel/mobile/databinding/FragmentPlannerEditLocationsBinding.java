/*
 * Inflates fragment_planner_edit_locations and binds a content frame, an EditText and two subtitle
 * views identified by the own-location and school-location ids. bind looks up the four children in
 * order and throws a NullPointerException naming the first absent id; otherwise it casts the root
 * to LinearLayout and builds the binding.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView;

public final class FragmentPlannerEditLocationsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final EditText editTextOwnLocation;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleOwnLocation;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleSchoolLocation;

    public FragmentPlannerEditLocationsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentView, @NonNull EditText editTextOwnLocation,
            @NonNull PlannedElementEditSubtitleView subtitleOwnLocation,
            @NonNull PlannedElementEditSubtitleView subtitleSchoolLocation) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.editTextOwnLocation = editTextOwnLocation;
        this.subtitleOwnLocation = subtitleOwnLocation;
        this.subtitleSchoolLocation = subtitleSchoolLocation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerEditLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerEditLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_edit_locations, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the
    // one-argument overload passes null with false, producing a detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerEditLocationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is spelled contentView in camel case, unlike the other ids here, and the lookup
      // must use that exact spelling.
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_text_own_location;
      EditText editTextOwnLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextOwnLocation == null) {
        break missingId;
      }

      id = R.id.subtitle_own_location;
      PlannedElementEditSubtitleView subtitleOwnLocation = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOwnLocation == null) {
        break missingId;
      }

      // subtitle_own_location and subtitle_school_location are both
      // PlannedElementEditSubtitleView, so only the id keeps the two fields from being swapped.
      id = R.id.subtitle_school_location;
      PlannedElementEditSubtitleView subtitleSchoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSchoolLocation == null) {
        break missingId;
      }

      return new FragmentPlannerEditLocationsBinding((LinearLayout) rootView, contentView, editTextOwnLocation, subtitleOwnLocation, subtitleSchoolLocation);
    }
    // Control reaches this line only through a break, with id set to the failed lookup; e.g. a
    // missing edit_text_own_location yields a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
