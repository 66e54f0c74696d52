/*
 * Binds fragment_week_holder: a RelativeLayout root containing a view holder, an hours column with
 * its divider and scroll view, an image for showing or hiding extra rows, and a ViewPager. Both
 * inflate overloads create the tree and call bind. bind finds all six children in a fixed order
 * and either builds the holder or throws an exception naming the first child that is missing.
 * Every child found is stored in a field, so the fields match the lookups one to one.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView;

public final class FragmentWeekHolderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout weekViewHolder;

    @NonNull
    public final RelativeLayout weekViewHoursDivider;

    @NonNull
    public final LinearLayout weekViewHoursHolder;

    @NonNull
    public final MyScrollView weekViewHoursScrollview;

    @NonNull
    public final ImageView weekViewShowHideExtraRows;

    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2, so it is fed through a
     * PagerAdapter.
     */
    @NonNull
    public final ViewPager weekViewViewPager;

    public FragmentWeekHolderBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RelativeLayout weekViewHolder,
        @NonNull RelativeLayout weekViewHoursDivider,
        @NonNull LinearLayout weekViewHoursHolder,
        @NonNull MyScrollView weekViewHoursScrollview,
        @NonNull ImageView weekViewShowHideExtraRows,
        @NonNull ViewPager weekViewViewPager
    ) {
        this.rootView = rootView;
        this.weekViewHolder = weekViewHolder;
        this.weekViewHoursDivider = weekViewHoursDivider;
        this.weekViewHoursHolder = weekViewHoursHolder;
        this.weekViewHoursScrollview = weekViewHoursScrollview;
        this.weekViewShowHideExtraRows = weekViewShowHideExtraRows;
        this.weekViewViewPager = weekViewViewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentWeekHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the returned root is unattached and has no parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the returned value the new root,
    // which bind needs to search from.
    View root = inflater.inflate(R.layout.fragment_week_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekHolderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after any break it identifies the child that was absent.
    int id;
    missingId: {
      // The order of these lookups decides which view is named when several are missing. For
      // example, week_view_holder wins over week_view_view_pager.
      id = R.id.week_view_holder;
      RelativeLayout weekViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHolder == null) {
        break missingId;
      }

      id = R.id.week_view_hours_divider;
      RelativeLayout weekViewHoursDivider = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursDivider == null) {
        break missingId;
      }

      id = R.id.week_view_hours_holder;
      LinearLayout weekViewHoursHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursHolder == null) {
        break missingId;
      }

      id = R.id.week_view_hours_scrollview;
      MyScrollView weekViewHoursScrollview = ViewBindings.findChildViewById(rootView, id);
      if (weekViewHoursScrollview == null) {
        break missingId;
      }

      id = R.id.week_view_show_hide_extra_rows;
      ImageView weekViewShowHideExtraRows = ViewBindings.findChildViewById(rootView, id);
      if (weekViewShowHideExtraRows == null) {
        break missingId;
      }

      id = R.id.week_view_view_pager;
      ViewPager weekViewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weekViewViewPager == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentWeekHolderBinding((RelativeLayout) rootView, weekViewHolder, weekViewHoursDivider, weekViewHoursHolder, weekViewHoursScrollview, weekViewShowHideExtraRows, weekViewViewPager);
    }
    // For example, a missing extra-rows image reports a name ending in
    // :id/week_view_show_hide_extra_rows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
