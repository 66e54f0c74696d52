/*
 * Inflates fragment_planner_settings and binds its setting rows, a time container, the settings
 * container and an included horizontal divider. inflate builds the tree and calls bind, which
 * resolves twelve ids in a fixed order; the divider is bound through its own
 * DividerHorizontalBinding, the rest are plain views. The first id that cannot be found stops
 * binding with a NullPointerException naming it, and only a fully resolved tree reaches the
 * LinearLayout cast and the constructor.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.SettingView;

public final class FragmentPlannerSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Held as a nested binding, not a View; the divider's root and children are reached through
     * it.
     */
    @NonNull
    public final DividerHorizontalBinding dividerShowWeekends;

    @NonNull
    public final LinearLayout linearTime;

    /**
     * Nine SettingView fields follow, all of one type; only the id used in bind decides which row
     * each field refers to, so a swapped id would still bind without error.
     */
    @NonNull
    public final SettingView settingAfter;

    @NonNull
    public final SettingView settingBefore;

    @NonNull
    public final SettingView settingDayView;

    @NonNull
    public final SettingView settingHideHours;

    @NonNull
    public final SettingView settingShowWeekends;

    @NonNull
    public final SettingView settingWeekView;

    @NonNull
    public final SettingView settingZoomDefault;

    @NonNull
    public final SettingView settingZoomIn;

    @NonNull
    public final SettingView settingZoomOut;

    @NonNull
    public final LinearLayout settingsViewContainer;

    /**
     * Does no lookup or null check itself; bind passes the views in this parameter order, so
     * adding a view means changing both the signature and the constructor call in bind.
     */
    public FragmentPlannerSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull DividerHorizontalBinding dividerShowWeekends, @NonNull LinearLayout linearTime,
            @NonNull SettingView settingAfter, @NonNull SettingView settingBefore,
            @NonNull SettingView settingDayView, @NonNull SettingView settingHideHours,
            @NonNull SettingView settingShowWeekends, @NonNull SettingView settingWeekView,
            @NonNull SettingView settingZoomDefault, @NonNull SettingView settingZoomIn,
            @NonNull SettingView settingZoomOut, @NonNull LinearLayout settingsViewContainer) {
        this.rootView = rootView;
        this.dividerShowWeekends = dividerShowWeekends;
        this.linearTime = linearTime;
        this.settingAfter = settingAfter;
        this.settingBefore = settingBefore;
        this.settingDayView = settingDayView;
        this.settingHideHours = settingHideHours;
        this.settingShowWeekends = settingShowWeekends;
        this.settingWeekView = settingWeekView;
        this.settingZoomDefault = settingZoomDefault;
        this.settingZoomIn = settingZoomIn;
        this.settingZoomOut = settingZoomOut;
        this.settingsViewContainer = settingsViewContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_settings, parent, false);
    // parent is only dereferenced when attachToParent is true, so the one-argument overload, which
    // passes null and false, returns a detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_show_weekends;
      // The include is fetched as a plain View first so the null check can report
      // divider_show_weekends by id before the nested bind runs.
      View dividerShowWeekendsView = ViewBindings.findChildViewById(rootView, id);
      if (dividerShowWeekendsView == null) {
        break missingId;
      }
      // Called only with a non-null view; whatever DividerHorizontalBinding.bind does on a faulty
      // divider layout belongs to that class and is not reported under this method's message.
      DividerHorizontalBinding dividerShowWeekendsBinding = DividerHorizontalBinding.bind(dividerShowWeekendsView);

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      // From here each row follows the same pattern: set id, look up, break on null. E.g. if
      // setting_zoom_in is the first missing id, the nine lookups before it succeed,
      // setting_zoom_out and settings_view_container are never searched, and the message names
      // setting_zoom_in.
      id = R.id.setting_after;
      SettingView settingAfter = ViewBindings.findChildViewById(rootView, id);
      if (settingAfter == null) {
        break missingId;
      }

      id = R.id.setting_before;
      SettingView settingBefore = ViewBindings.findChildViewById(rootView, id);
      if (settingBefore == null) {
        break missingId;
      }

      id = R.id.setting_day_view;
      SettingView settingDayView = ViewBindings.findChildViewById(rootView, id);
      if (settingDayView == null) {
        break missingId;
      }

      id = R.id.setting_hide_hours;
      SettingView settingHideHours = ViewBindings.findChildViewById(rootView, id);
      if (settingHideHours == null) {
        break missingId;
      }

      id = R.id.setting_show_weekends;
      SettingView settingShowWeekends = ViewBindings.findChildViewById(rootView, id);
      if (settingShowWeekends == null) {
        break missingId;
      }

      id = R.id.setting_week_view;
      SettingView settingWeekView = ViewBindings.findChildViewById(rootView, id);
      if (settingWeekView == null) {
        break missingId;
      }

      id = R.id.setting_zoom_default;
      SettingView settingZoomDefault = ViewBindings.findChildViewById(rootView, id);
      if (settingZoomDefault == null) {
        break missingId;
      }

      id = R.id.setting_zoom_in;
      SettingView settingZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (settingZoomIn == null) {
        break missingId;
      }

      id = R.id.setting_zoom_out;
      SettingView settingZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (settingZoomOut == null) {
        break missingId;
      }

      id = R.id.settings_view_container;
      LinearLayout settingsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast demands a LinearLayout root,
      // and any other root type throws ClassCastException after all twelve lookups succeeded.
      return new FragmentPlannerSettingsBinding((LinearLayout) rootView, dividerShowWeekendsBinding, linearTime, settingAfter, settingBefore, settingDayView, settingHideHours, settingShowWeekends, settingWeekView, settingZoomDefault, settingZoomIn, settingZoomOut, settingsViewContainer);
    }
    // id here is the lookup that failed, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
