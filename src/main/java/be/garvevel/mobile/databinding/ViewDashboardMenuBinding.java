package be.garvevel.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.dashboard.DashboardMenuView;

/**
 * The root is the custom menu view itself, so rootView and dashboardMenuView refer to the same
 * kind of view. The RecyclerView argument is not stored.
 */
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
}
