package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView;
import be.garvevel.mobile.modules.planner.timegrid.views.WeeklyViewGrid;

/**
 * Binding for one week page of the planner grid; weekDaysHolder and weekHeaderHolder are taken but
 * not stored.
 */
public final class FragmentWeekBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout weekAllDayHolder;

    @NonNull
    public final LinearLayout weekEventsColumnsHolder;

    @NonNull
    public final MyScrollView weekEventsScrollview;

    @NonNull
    public final RelativeLayout weekExtraDaysHolder;

    /**
     * Typed as WeeklyViewGrid although named as a holder; the layout must declare that custom view
     * for this field type.
     */
    @NonNull
    public final WeeklyViewGrid weekHorizontalGridHolder;

    @NonNull
    public final LinearLayout weekLettersHolder;

    @NonNull
    public final RelativeLayout weekTopHolder;

    /**
     * The two day and header holders are discarded, so code reaching them has to look them up on
     * the root itself.
     */
    public FragmentWeekBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout weekAllDayHolder,
        @NonNull LinearLayout weekEventsColumnsHolder,
        @NonNull RelativeLayout weekDaysHolder,
        @NonNull MyScrollView weekEventsScrollview,
        @NonNull RelativeLayout weekExtraDaysHolder,
        @NonNull RelativeLayout weekHeaderHolder,
        @NonNull WeeklyViewGrid weekHorizontalGridHolder,
        @NonNull LinearLayout weekLettersHolder,
        @NonNull RelativeLayout weekTopHolder
    ) {
        this.rootView = rootView;
        this.weekAllDayHolder = weekAllDayHolder;
        this.weekEventsColumnsHolder = weekEventsColumnsHolder;
        this.weekEventsScrollview = weekEventsScrollview;
        this.weekExtraDaysHolder = weekExtraDaysHolder;
        this.weekHorizontalGridHolder = weekHorizontalGridHolder;
        this.weekLettersHolder = weekLettersHolder;
        this.weekTopHolder = weekTopHolder;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
