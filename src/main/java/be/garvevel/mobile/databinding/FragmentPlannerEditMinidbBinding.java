/*
 * Inflates fragment_planner_edit_minidb and binds its content frame plus an included toolbar,
 * which gets its own nested ToolbarBinding. bind checks both ids in order; a missing one ends the
 * call with a NullPointerException naming it.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlannerEditMinidbBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    /**
     * A nested binding rather than a View: the toolbar's own children are reached through it.
     */
    @NonNull
    public final ToolbarBinding incToolbar;

    public FragmentPlannerEditMinidbBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentView, @NonNull ToolbarBinding incToolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.incToolbar = incToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerEditMinidbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerEditMinidbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_edit_minidb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerEditMinidbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // Fetched as a plain View and handed to ToolbarBinding.bind, which does the typed lookups
      // inside the included toolbar.
      View incToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarView == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null; any failure
      // inside it belongs to that class and is not turned into this method's missing-id message.
      ToolbarBinding incToolbarBinding = ToolbarBinding.bind(incToolbarView);

      return new FragmentPlannerEditMinidbBinding((LinearLayout) rootView, contentView, incToolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
