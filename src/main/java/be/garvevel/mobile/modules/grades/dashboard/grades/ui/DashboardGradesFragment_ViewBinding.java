/*
 * Binds the fragment's RecyclerView and title TextView by id from the inflated layout, and unbind
 * sets them and the stored target back to null. The fragment calls ButterKnife.bind in
 * onViewCreated, so these fields are valid only from then until unbind. A second unbind throws
 * because the target is already cleared.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashboardGradesFragment_ViewBinding implements Unbinder {
  public DashboardGradesFragment target;

  @UiThread
  public DashboardGradesFragment_ViewBinding(DashboardGradesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardGradesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTextView = null;
  }
}
