/*
 * Connects an EvaluationGradeAdapter.HeaderHolder to the views of its inflated header layout, and
 * later disconnects them. The constructor looks up each resource id under source and stores the
 * view in the holder's public field, casting to ImageView or TextView where the field needs it.
 * The quoted string names the field in the error raised when a view is missing. unbind() must
 * follow the constructor and may run only once.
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

public class EvaluationGradeAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public EvaluationGradeAdapter.HeaderHolder target;

  @UiThread
  public EvaluationGradeAdapter$HeaderHolder_ViewBinding(EvaluationGradeAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.evaluationProject = Utils.findRequiredView(source, R.id.evaluation_project, "field 'evaluationProject'");
    target.check = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_check, "field 'check'", ImageView.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_eye, "field 'eye'", ImageView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_max, "field 'max'", TextView.class);
    target.imgGroupAverage = Utils.findRequiredViewAsType(source, R.id.img_group_average, "field 'imgGroupAverage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_date, "field 'date'", TextView.class);
    target.cumulFormula = Utils.findRequiredViewAsType(source, R.id.label_cumul_formula, "field 'cumulFormula'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationGradeAdapter.HeaderHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind() finds null and
    // throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluationProject = null;
    target.check = null;
    target.eye = null;
    target.max = null;
    target.imgGroupAverage = null;
    target.title = null;
    target.date = null;
    target.cumulFormula = null;
  }
}
