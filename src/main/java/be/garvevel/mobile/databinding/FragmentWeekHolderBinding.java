package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView;

/**
 * Binding for the week view container that pairs an hours column, in its own scroll view, with a
 * ViewPager of week pages.
 */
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

    @NonNull
    public final ViewPager weekViewViewPager;

    /**
     * All seven arguments are kept as fields, none dropped.
     */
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
}
