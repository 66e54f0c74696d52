/*
 * Binds fragment_parent_contact, which holds a swipe-refresh view, an inner frame, a recycler view
 * and a header text under a FrameLayout root. Both inflate overloads build the tree and call bind.
 * bind resolves four ids in order and throws for the first one missing. The refresh view is
 * required but not stored, so the binding does not expose it.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentParentContactBinding
public final class FragmentParentContactBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout child distinct from rootView, although both have the same type.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtHeader;

  /**
   * refreshView is received but never assigned to a field.
   */
  public FragmentParentContactBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull FrameLayout frame,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result as the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_parent_contact, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentContactBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits to the throw. Example: if refresh_view is missing, it is
    // reported before frame, recyclerView or txt_header are searched.
    missingId: {
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise ClassCastException is thrown.
      return new FragmentParentContactBinding((FrameLayout) rootView, refreshView, frame, recyclerView, txtHeader);
    }
    // Names the missing view by resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
