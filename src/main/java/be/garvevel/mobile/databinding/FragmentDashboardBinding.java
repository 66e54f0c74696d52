/*
 * Binds the dashboard fragment layout: a divider view, an included dashboard menu wrapped in its
 * own binding, and a ViewPager, all under a RelativeLayout root. inflate builds the tree from
 * fragment_dashboard, and bind resolves the children by id, throwing with the first missing id's
 * name.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View dashboardDivider;

  /**
   * Holds the binding of the included menu layout rather than its root view.
   */
  @NonNull
  public final ViewDashboardMenuBinding dashboardMenuView;

  @NonNull
  public final ViewPager viewPager;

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

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_divider;
      View dashboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDivider == null) {
        break missingId;
      }

      // The root view carries the rl_fragment_dashboard_root id itself.
      RelativeLayout rlFragmentDashboardRoot = (RelativeLayout) rootView;

      id = R.id.dashboard_menu_view;
      // Looked up as a plain View because it is the root of an include, then wrapped by
      // ViewDashboardMenuBinding.bind.
      View dashboardMenuView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMenuView == null) {
        break missingId;
      }
      ViewDashboardMenuBinding binding_dashboardMenuView = ViewDashboardMenuBinding.bind(dashboardMenuView);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast twice, so rlFragmentDashboardRoot and rootView are the same object.
      return new FragmentDashboardBinding((RelativeLayout) rootView, dashboardDivider,
          rlFragmentDashboardRoot, binding_dashboardMenuView, viewPager);
    }
    // For example, a missing pager yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
