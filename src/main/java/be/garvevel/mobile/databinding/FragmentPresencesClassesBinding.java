/*
 * Holds typed references to the root LinearLayout of the fragment_presences_classes layout and to
 * its RecyclerView and TabLayout children. Both inflate overloads end in bind, which looks up each
 * child by id and then either builds the holder or throws an exception naming the first view that
 * is absent. getRoot returns that same root, for use as the content view.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class FragmentPresencesClassesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabs;

    public FragmentPresencesClassesBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerView,
        @NonNull TabLayout tabs
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPresencesClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into LayoutParams, and
    // the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresencesClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build matching LayoutParams, and attaching is done by addView. As
    // a result, bind always receives the inflated root rather than the parent, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_presences_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentPresencesClassesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a LinearLayout.
      return new FragmentPresencesClassesBinding((LinearLayout) rootView, recyclerView, tabs);
    }
    // id still holds the lookup that failed. For example, a missing tabs view gives a message
    // ending in :id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
