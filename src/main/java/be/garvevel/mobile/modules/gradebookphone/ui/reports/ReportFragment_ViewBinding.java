/*
 * Connects a ReportFragment to its RecyclerView for as long as its view lives: the constructor
 * fills the field from the inflated view, and unbind later clears both the field and this
 * binding's own reference to the fragment.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds mRecyclerView from the inflated layout. findRequiredViewAsType throws if R.id.recyclerView
 * is missing or is not a RecyclerView.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  public ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field means the fragment no longer holds the old RecyclerView after its view is
    // gone, even if the fragment object itself is kept.
    target.mRecyclerView = null;
  }
}
