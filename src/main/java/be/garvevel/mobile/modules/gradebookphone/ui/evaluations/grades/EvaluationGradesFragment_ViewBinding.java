/*
 * Binds EvaluationGradesFragment's recycler view field when constructed and clears it on unbind,
 * so the fragment holds no view after its layout is destroyed.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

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
public class EvaluationGradesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state marks the binding as spent.
   */
  public EvaluationGradesFragment target;

  @UiThread
  public EvaluationGradesFragment_ViewBinding(EvaluationGradesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationGradesFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the destroyed view be collected.
    target.mRecyclerView = null;
  }
}
