/*
 * Inflates fragment_planner_planned_element_edit and binds a header, an HTML editor controls view
 * and its holder, a holder for edit views, and a scroll view. inflate builds the tree and calls
 * bind, which resolves all five ids in order; the first one missing ends the call with a
 * NullPointerException naming it, and the final cast requires a LinearLayout root.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.components.html.SmscHtmlEditorControls;

public final class FragmentPlannerPlannedElementEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * controls and controlsHolder are distinct ids, both required; bind does not reach one through
     * the other.
     */
    @NonNull
    public final SmscHtmlEditorControls controls;

    @NonNull
    public final LinearLayout controlsHolder;

    @NonNull
    public final LinearLayout editViewsHolder;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final ScrollView scrollView;

    public FragmentPlannerPlannedElementEditBinding(@NonNull LinearLayout rootView,
            @NonNull SmscHtmlEditorControls controls, @NonNull LinearLayout controlsHolder,
            @NonNull LinearLayout editViewsHolder, @NonNull SmscHeader header,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.controls = controls;
        this.controlsHolder = controlsHolder;
        this.editViewsHolder = editViewsHolder;
        this.header = header;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerPlannedElementEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerPlannedElementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_planned_element_edit, parent, false);
    // A null parent is allowed only when attachToParent is false, since addView is called on
    // parent only in the true case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerPlannedElementEditBinding bind(@NonNull View rootView) {
    int id;
    // With controls missing, id is R.id.controls at the first break and no later lookup runs; with
    // only scroll_view missing, the four earlier views are found and the message names
    // scroll_view.
    missingId: {
      id = R.id.controls;
      SmscHtmlEditorControls controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.controls_holder;
      LinearLayout controlsHolder = ViewBindings.findChildViewById(rootView, id);
      if (controlsHolder == null) {
        break missingId;
      }

      id = R.id.edit_views_holder;
      LinearLayout editViewsHolder = ViewBindings.findChildViewById(rootView, id);
      if (editViewsHolder == null) {
        break missingId;
      }

      id = R.id.header;
      SmscHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentPlannerPlannedElementEditBinding((LinearLayout) rootView, controls, controlsHolder, editViewsHolder, header, scrollView);
    }
    // The numeric id is converted to its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
