/*
 * Inflates fragment_presence_tablet and binds an auto-fitting RecyclerView of pupils. bind treats
 * the root itself as the header layout, then requires contentLayout, recyclerViewPupils and
 * txtPlaceholder under it, throwing a NullPointerException naming the first one absent.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.recyclerviews.AutoFitRecyclerView;

public final class FragmentPresenceTabletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoFitRecyclerView recyclerViewPupils;

    /**
     * Receives the root, the header layout, content layout, pupil list and placeholder text in
     * bind's order.
     */
    public FragmentPresenceTabletBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull AutoFitRecyclerView recyclerViewPupils, @NonNull TextView txtPlaceholder) {
        this.rootView = rootView;
        this.recyclerViewPupils = recyclerViewPupils;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPresenceTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresenceTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_presence_tablet, parent, false);
    // parent is touched only when attachToParent is true; the one-argument overload passes null
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentPresenceTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: the root view itself is cast and used as headerLayout, so a root that is
      // not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout headerLayout = (LinearLayout) rootView;

      // id is first assigned here, so every break below leaves it set to a real lookup; e.g. a
      // missing recyclerViewPupils produces a message naming that id.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPupils;
      AutoFitRecyclerView recyclerViewPupils = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPupils == null) {
        break missingId;
      }

      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }

      return new FragmentPresenceTabletBinding((LinearLayout) rootView, headerLayout, contentLayout, recyclerViewPupils, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
