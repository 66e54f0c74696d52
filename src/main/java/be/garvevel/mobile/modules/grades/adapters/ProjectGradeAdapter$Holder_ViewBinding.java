/*
 * Binds the seven views of a ProjectGradeAdapter.Holder: six are looked up by id in the source
 * view, cast to their declared widget types and stored on the holder. unbind releases them all.
 * The constructor must run once per holder before any bind uses the fields. unbind clears the
 * stored target first, so calling it a second time throws instead of nulling fields twice.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectGradeAdapter$Holder_ViewBinding implements Unbinder {
  public ProjectGradeAdapter.Holder target;

  @UiThread
  public ProjectGradeAdapter$Holder_ViewBinding(ProjectGradeAdapter.Holder target, View source) {
    this.target = target;

    target.result = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_value, "field 'result'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_label, "field 'label'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_number, "field 'number'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_info, "field 'info'", TextView.class);
    target.col2 = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_col2, "field 'col2'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.projectgrade_item_icon, "field 'icon'", ImageView.class);
    // The row root is kept as a plain View with no cast, because the adapter only changes its
    // padding.
    target.main = Utils.findRequiredView(source, R.id.projectgrade_item, "field 'main'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectGradeAdapter.Holder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means an exception from a field write cannot leave
    // this binding looking still bound.
    this.target = null;

    target.result = null;
    target.label = null;
    target.number = null;
    target.info = null;
    target.col2 = null;
    target.icon = null;
    target.main = null;
  }
}
