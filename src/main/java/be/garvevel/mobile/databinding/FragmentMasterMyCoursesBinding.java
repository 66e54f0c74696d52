/*
 * Binds fragment_master_my_courses: a ConstraintLayout root with a Material bottom navigation bar,
 * a divider view and a FrameLayout for content. The inflate overloads produce the tree and hand it
 * to bind. bind checks the three ids in order and throws on the first one absent. Every found view
 * is kept as a field.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

// View binding for FragmentMasterMyCoursesBinding
public final class FragmentMasterMyCoursesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Typed as plain View, so any view class with the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout dynamicContent;

  /**
   * dynamicContent is kept so that code can swap content into that frame.
   */
  public FragmentMasterMyCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View divider,
      @NonNull FrameLayout dynamicContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.divider = divider;
    this.dynamicContent = dynamicContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done without attaching, so the result is the ConstraintLayout root itself, and
    // the cast in bind holds.
    View root = inflater.inflate(R.layout.fragment_master_my_courses, parent, false);
    // A true flag requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterMyCoursesBinding bind(@NonNull View rootView) {
    int id;
    // Leaves on the first null lookup; with bottom_navigation missing, neither divider nor
    // dynamic_content is searched.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      FrameLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentMasterMyCoursesBinding((ConstraintLayout) rootView, bottomNavigation, divider, dynamicContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
