/*
 * Does for a grade-row Holder what the header binding does for HeaderHolder. The constructor finds
 * the divider, category title, info marker, grade title and grade icon under the source view and
 * stores them in the holder, and unbind nulls them once.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectCategoryGradeAdapter$Holder_ViewBinding implements Unbinder {

  public ProjectCategoryGradeAdapter.Holder target;

  @UiThread public ProjectCategoryGradeAdapter$Holder_ViewBinding(
      ProjectCategoryGradeAdapter.Holder target, View source) {
    this.target = target;

    // divider and gradeInfo are kept as plain Views, so only their presence is checked. The other
    // lookups also check the view's type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title,
        "field 'categoryTitle'", TextView.class);
    target.gradeInfo = Utils.findRequiredView(source, R.id.grade_info, "field 'gradeInfo'");
    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'",
        TextView.class);
    target.gradeIcon = Utils.findRequiredViewAsType(source, R.id.grade_icon, "field 'gradeIcon'",
        ImageView.class);
  }

  @CallSuper
  @Override public void unbind() {
    ProjectCategoryGradeAdapter.Holder target = this.target;
    // Throws when the bindings were already cleared, so unbind takes effect at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.categoryTitle = null;
    target.gradeInfo = null;
    target.gradeTitle = null;
    target.gradeIcon = null;
  }
}
