package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.SettingView;

/**
 * Holds the five birthday filter settings; each SettingView is required and non-null.
 */
public final class FragmentPlannerBirthdaysSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SettingView birthdayAll;

    @NonNull
    public final SettingView birthdayColleagues;

    @NonNull
    public final SettingView birthdayColleaguesMyStudents;

    @NonNull
    public final SettingView birthdayMyStudents;

    @NonNull
    public final SettingView birthdayStudents;

    /**
     * Arguments are stored in the order given, so swapping two SettingView arguments of the same
     * type would compile and silently misassign them.
     */
    public FragmentPlannerBirthdaysSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull SettingView birthdayAll, @NonNull SettingView birthdayColleagues,
            @NonNull SettingView birthdayColleaguesMyStudents,
            @NonNull SettingView birthdayMyStudents, @NonNull SettingView birthdayStudents) {
        this.rootView = rootView;
        this.birthdayAll = birthdayAll;
        this.birthdayColleagues = birthdayColleagues;
        this.birthdayColleaguesMyStudents = birthdayColleaguesMyStudents;
        this.birthdayMyStudents = birthdayMyStudents;
        this.birthdayStudents = birthdayStudents;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
