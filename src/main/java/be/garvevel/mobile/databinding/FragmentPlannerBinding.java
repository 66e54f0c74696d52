/*
 * Inflates the fragment_planner layout and holds typed references to its views, so callers get
 * them without repeated lookups. Callers either call an inflate overload, which builds the view
 * tree and passes it to bind, or call bind directly on a tree they already have. bind looks up
 * each required child by id, and the first one it cannot find ends the call with a
 * NullPointerException naming that id.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;

public final class FragmentPlannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout detailPlaceholder;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final TextView txtHiddenEvents;

    public FragmentPlannerBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout detailPlaceholder, @NonNull FrameLayout contentLayout,
            @NonNull SmscHeader header, @NonNull TextView txtHiddenEvents) {
        this.rootView = rootView;
        this.detailPlaceholder = detailPlaceholder;
        this.header = header;
        this.txtHiddenEvents = txtHiddenEvents;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only for layout parameters; attaching is
    // done separately below, so when attachToParent is true parent must not be null.
    View root = inflater.inflate(R.layout.fragment_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first view
    // not found; e.g. with header absent the message names header, and txt_hidden_events is never
    // searched.
    missingId: {
      id = R.id.detail_placeholder;
      FrameLayout detailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (detailPlaceholder == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      SmscHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.txt_hidden_events;
      TextView txtHiddenEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtHiddenEvents == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentPlannerBinding((RelativeLayout) rootView, detailPlaceholder, contentLayout, header, txtHiddenEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
