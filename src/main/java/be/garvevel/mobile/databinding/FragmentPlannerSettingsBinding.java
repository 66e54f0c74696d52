package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.SettingView;

/**
 * Holds the planner settings: day and week view, weekend display, hidden hours, time range and
 * zoom level settings.
 */
public final class FragmentPlannerSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The divider is kept as a nested DividerHorizontalBinding, not as a plain view.
     */
    @NonNull
    public final DividerHorizontalBinding dividerShowWeekends;

    @NonNull
    public final LinearLayout linearTime;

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
     * Ten arguments are SettingView, so a swap in argument order compiles and silently misassigns
     * the settings.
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
}
