package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

// View binding for FragmentMasterMyCoursesBinding
public final class FragmentMasterMyCoursesBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, which holds the bottom navigation, a divider and the
   * content frame.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View divider;

  /**
   * dynamicContent is accepted but not kept, so code that swaps content into that frame has to
   * find it some other way.
   */
  public FragmentMasterMyCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View divider,
      @NonNull FrameLayout dynamicContent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
