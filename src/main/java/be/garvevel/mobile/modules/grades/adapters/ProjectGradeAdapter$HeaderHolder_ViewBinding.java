/*
 * Binds the title and max TextViews of a ProjectGradeAdapter.HeaderHolder by looking each id up in
 * the given source view and storing it on the holder. unbind nulls those fields and the stored
 * target, so a second unbind call throws.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectGradeAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public ProjectGradeAdapter.HeaderHolder target;

  @UiThread
  public ProjectGradeAdapter$HeaderHolder_ViewBinding(ProjectGradeAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout has no view
    // with this id.
    target.title = Utils.findRequiredViewAsType(source, R.id.projectgrade_title, "field 'title'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.projectgrade_max, "field 'max'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectGradeAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.max = null;
  }
}
