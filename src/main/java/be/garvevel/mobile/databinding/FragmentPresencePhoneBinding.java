/*
 * Inflates fragment_presence_phone and binds a pupil RecyclerView and a header TextView, after
 * checking that the layout also has the emptyLayout, headerLayout and txtPresenceSubtitle views.
 * bind resolves these five ids in order and ends with a NullPointerException naming the first one
 * missing; success requires a RelativeLayout root.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPresencePhoneBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewPupils;

    @NonNull
    public final TextView txtPresenceHeader;

    /**
     * Receives all five looked-up views in bind's order, with the RelativeLayout root first.
     */
    public FragmentPresencePhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout headerLayout,
            @NonNull RecyclerView recyclerViewPupils, @NonNull TextView txtPresenceHeader,
            @NonNull TextView txtPresenceSubtitle) {
        this.rootView = rootView;
        this.recyclerViewPupils = recyclerViewPupils;
        this.txtPresenceHeader = txtPresenceHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPresencePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresencePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_presence_phone, parent, false);
    // The inflated root is attached only when requested; the one-argument overload passes null and
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentPresencePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // E.g. a layout with every id except headerLayout fails on the second lookup; the message
      // names headerLayout and recyclerViewPupils is never searched.
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPupils;
      RecyclerView recyclerViewPupils = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPupils == null) {
        break missingId;
      }

      id = R.id.txtPresenceHeader;
      TextView txtPresenceHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPresenceHeader == null) {
        break missingId;
      }

      // Last check: txtPresenceSubtitle is required for bind to succeed, so even with all four
      // other views present its absence still throws.
      id = R.id.txtPresenceSubtitle;
      TextView txtPresenceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPresenceSubtitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new FragmentPresencePhoneBinding((RelativeLayout) rootView, emptyLayout, headerLayout, recyclerViewPupils, txtPresenceHeader, txtPresenceSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
