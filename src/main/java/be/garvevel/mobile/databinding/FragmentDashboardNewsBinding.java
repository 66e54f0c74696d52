/*
 * Holds typed references to the views of the fragment_dashboard_news layout so screen code can
 * reach them without repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up eight children by id in a fixed order and throws on the first one
 * that is missing. The constructor receives every looked-up view but keeps only six as fields. The
 * refresh layout, the scroll view and the root_view_ layout must still exist for bind to succeed.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentDashboardNewsBinding
public final class FragmentDashboardNewsBinding implements ViewBinding {
  /**
   * The same instance that getRoot returns, so callers attach or show the whole screen through
   * this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final RelativeLayout inDeKijkerText;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RelativeLayout recenteText;

  @NonNull
  public final TextView titleTextView;

  public FragmentDashboardNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView gridRecyclerView,
      @NonNull RelativeLayout inDeKijkerText, @NonNull RecyclerView listRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout recenteText,
      @NonNull RelativeLayout rootView_, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
    this.inDeKijkerText = inDeKijkerText;
    this.listRecyclerView = listRecyclerView;
    this.recenteText = recenteText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with a false flag means the root gets no container LayoutParams and nothing is
    // attached, and parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent; bind depends on that because it casts this root. A non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard_news, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardNewsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block is left early it holds the id of the view
    // that was not found.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw below; the return is
    // reached only if all eight views were found. Example: if grid_recycler_view and recente_text
    // are both absent, only grid_recycler_view is reported, because it is checked first.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.grid_recycler_view;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.in_de_kijker_text;
      RelativeLayout inDeKijkerText = ViewBindings.findChildViewById(rootView, id);
      if (inDeKijkerText == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recente_text;
      RelativeLayout recenteText = ViewBindings.findChildViewById(rootView, id);
      if (recenteText == null) {
        break missingId;
      }

      id = R.id.root_view_;
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDashboardNewsBinding((RelativeLayout) rootView, refreshLayout, gridRecyclerView, inDeKijkerText, listRecyclerView, scrollView, recenteText, rootView_, titleTextView);
    }
    // Converts the numeric id into its full resource name, so the exception names the layout id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
