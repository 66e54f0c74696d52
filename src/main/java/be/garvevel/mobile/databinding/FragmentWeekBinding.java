/*
 * Binds fragment_week, a RelativeLayout root holding layouts named for all-day, event columns,
 * days, extra days, header, letters and top, plus a MyScrollView for events and a WeeklyViewGrid.
 * Both inflate overloads lead to bind, which looks up all nine children in sequence. It builds the
 * holder only if each one is found, and otherwise throws with the resource name of the first one
 * missing. weekDaysHolder and weekHeaderHolder are checked and passed to the constructor but have
 * no fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView;
import be.garvevel.mobile.modules.planner.timegrid.views.WeeklyViewGrid;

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

    @NonNull
    public final WeeklyViewGrid weekHorizontalGridHolder;

    @NonNull
    public final LinearLayout weekLettersHolder;

    @NonNull
    public final RelativeLayout weekTopHolder;

    /**
     * The constructor takes the root plus nine children. It stores seven of them, while
     * weekDaysHolder and weekHeaderHolder are only required, not kept.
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

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root is left detached and without parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams, and addView attaches when requested. As a result, bind
    // always gets the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the block breaks it holds the id of the view not
    // found.
    int id;
    missingId: {
      id = R.id.week_all_day_holder;
      LinearLayout weekAllDayHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekAllDayHolder == null) {
        break missingId;
      }

      id = R.id.week_events_columns_holder;
      LinearLayout weekEventsColumnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsColumnsHolder == null) {
        break missingId;
      }

      // Checked even though the result is not stored in a field. A layout without week_days_holder
      // therefore still fails here.
      id = R.id.week_days_holder;
      RelativeLayout weekDaysHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysHolder == null) {
        break missingId;
      }

      id = R.id.week_events_scrollview;
      MyScrollView weekEventsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (weekEventsScrollview == null) {
        break missingId;
      }

      id = R.id.week_extra_days_holder;
      RelativeLayout weekExtraDaysHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekExtraDaysHolder == null) {
        break missingId;
      }

      // Like weekDaysHolder, this view is required for the binding to succeed but is not stored in
      // a field.
      id = R.id.week_header_holder;
      RelativeLayout weekHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderHolder == null) {
        break missingId;
      }

      id = R.id.week_horizontal_grid_holder;
      WeeklyViewGrid weekHorizontalGridHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekHorizontalGridHolder == null) {
        break missingId;
      }

      id = R.id.week_letters_holder;
      LinearLayout weekLettersHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekLettersHolder == null) {
        break missingId;
      }

      id = R.id.week_top_holder;
      RelativeLayout weekTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekTopHolder == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root element to be a
      // RelativeLayout.
      return new FragmentWeekBinding((RelativeLayout) rootView, weekAllDayHolder, weekEventsColumnsHolder, weekDaysHolder, weekEventsScrollview, weekExtraDaysHolder, weekHeaderHolder, weekHorizontalGridHolder, weekLettersHolder, weekTopHolder);
    }
    // Converts the failed id into a package:type/name string. For example, a missing grid gives a
    // name ending in :id/week_horizontal_grid_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
