package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the dashboard fragment. The menu is exposed as a nested ViewDashboardMenuBinding
 * above a ViewPager.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dashboardDivider;

  @NonNull
  public final ViewDashboardMenuBinding dashboardMenuView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * rlFragmentDashboardRoot is accepted separately from rootView but is not stored. Only rootView
   * is returned by getRoot.
   */
  public FragmentDashboardBinding(@NonNull RelativeLayout rootView, @NonNull View dashboardDivider,
      @NonNull RelativeLayout rlFragmentDashboardRoot,
      @NonNull ViewDashboardMenuBinding dashboardMenuView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dashboardDivider = dashboardDivider;
    this.dashboardMenuView = dashboardMenuView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
