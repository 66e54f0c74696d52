/*
 * Binds the view_dashboard_menu layout, whose root is itself a DashboardMenuView. The one-argument
 * inflate uses a null parent without attaching, and the three-argument form inflates, optionally
 * attaches, and calls bind. bind requires a recycler_view child and throws, naming the id, when it
 * is absent. rootView and dashboardMenuView always refer to the same object.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.dashboard.DashboardMenuView;

public final class ViewDashboardMenuBinding implements ViewBinding {
  @NonNull
  public final DashboardMenuView rootView;

  @NonNull
  public final DashboardMenuView dashboardMenuView;

  public ViewDashboardMenuBinding(@NonNull DashboardMenuView rootView,
      @NonNull DashboardMenuView dashboardMenuView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dashboardMenuView = dashboardMenuView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the DashboardMenuView root; attaching is left to addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dashboard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardMenuBinding bind(@NonNull View rootView) {
    // The root view carries the dashboard_menu_view id itself.
    DashboardMenuView dashboardMenuView = (DashboardMenuView) rootView;
    // recycler_view is the only child checked; if it is missing, bind throws a
    // NullPointerException naming it instead of constructing a binding.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a DashboardMenuView throws ClassCastException at the cast above, before
    // the recycler view lookup runs.
    return new ViewDashboardMenuBinding((DashboardMenuView) rootView, dashboardMenuView, recyclerView);
  }
}
