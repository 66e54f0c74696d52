/*
 * Inflates fragment_planner_birthdays_settings and binds its five SettingView rows, all of them
 * required. inflate creates the tree and delegates to bind; bind finds the rows in a fixed order
 * and aborts with a NullPointerException naming the first id it cannot resolve, so a partially
 * built binding is never returned. The root must be a LinearLayout, which the final cast enforces.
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

  @NonNull
  public static FragmentPlannerBirthdaysSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBirthdaysSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_birthdays_settings, parent, false);
    // attachToParent is applied after inflating with attach set to false, so parent supplies
    // layout parameters only; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerBirthdaysSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the return and falls
    // through to the throw, with id still set to the failing lookup.
    missingId: {
      id = R.id.birthday_all;
      SettingView birthdayAll = ViewBindings.findChildViewById(rootView, id);
      if (birthdayAll == null) {
        break missingId;
      }

      id = R.id.birthday_colleagues;
      SettingView birthdayColleagues = ViewBindings.findChildViewById(rootView, id);
      if (birthdayColleagues == null) {
        break missingId;
      }

      id = R.id.birthday_colleagues_my_students;
      SettingView birthdayColleaguesMyStudents = ViewBindings.findChildViewById(rootView, id);
      if (birthdayColleaguesMyStudents == null) {
        break missingId;
      }

      id = R.id.birthday_my_students;
      SettingView birthdayMyStudents = ViewBindings.findChildViewById(rootView, id);
      if (birthdayMyStudents == null) {
        break missingId;
      }

      // Last required row; e.g. if only birthday_students is missing, the four earlier rows are
      // found, id ends as birthday_students, and the message is "Missing required view with ID: "
      // followed by that resource's full name.
      id = R.id.birthday_students;
      SettingView birthdayStudents = ViewBindings.findChildViewById(rootView, id);
      if (birthdayStudents == null) {
        break missingId;
      }

      return new FragmentPlannerBirthdaysSettingsBinding((LinearLayout) rootView, birthdayAll, birthdayColleagues, birthdayColleaguesMyStudents, birthdayMyStudents, birthdayStudents);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
