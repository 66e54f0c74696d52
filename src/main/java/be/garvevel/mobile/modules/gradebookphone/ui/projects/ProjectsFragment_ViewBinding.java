/*
 * Finds the fragment's RecyclerView and period row in a view, assigns them to the fragment's
 * fields, and clears those fields again on unbind.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectsFragment_ViewBinding implements Unbinder {
  public ProjectsFragment target;

  @UiThread
  public ProjectsFragment_ViewBinding(ProjectsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without R.id.recyclerView or R.id.linear_period fails
    // here instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.linear_period, "field 'period'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.period = null;
  }
}
