/*
 * Fills the fragment's recycler view field from the inflated view and clears it again on unbind.
 * The constructor fails through findRequiredViewAsType if that view is absent. unbind works once:
 * a second call finds target null and throws.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvalCoursesFragment_ViewBinding implements Unbinder {
  public EvalCoursesFragment target;

  @UiThread
  public EvalCoursesFragment_ViewBinding(EvalCoursesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
