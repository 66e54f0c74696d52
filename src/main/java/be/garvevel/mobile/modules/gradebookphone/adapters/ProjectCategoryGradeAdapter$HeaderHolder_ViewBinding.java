/*
 * Connects a HeaderHolder to the views of its row layout. The constructor looks up each view by
 * resource id under the source view and stores it in the holder's public fields, and unbind clears
 * those fields again. The calls must come in that order, and unbind may run only once for each
 * binding. This binding is reached through ButterKnife.bind in HeaderHolder's constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectCategoryGradeAdapter$HeaderHolder_ViewBinding implements Unbinder {

  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public ProjectCategoryGradeAdapter.HeaderHolder target;

  @UiThread public ProjectCategoryGradeAdapter$HeaderHolder_ViewBinding(
      ProjectCategoryGradeAdapter.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws if no view with the id exists under source, and the quoted field name
    // goes into that error message. The AsType variants also fail when the view found is not of
    // the given class. A layout change that drops or retypes one of these ids therefore breaks
    // header creation.
    target.evaluationProject = Utils.findRequiredView(source, R.id.evaluation_project,
        "field 'evaluationProject'");
    target.check = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_check,
        "field 'check'", ImageView.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_eye,
        "field 'eye'", ImageView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_max, "field 'max'",
        TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'title'",
        TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_date, "field 'date'",
        TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'",
        CircleImageView.class);
    target.templateName = Utils.findRequiredViewAsType(source, R.id.txt_template_name,
        "field 'templateName'", TextView.class);
    target.pupilName = Utils.findRequiredViewAsType(source, R.id.txt_pupil_name,
        "field 'pupilName'", TextView.class);
    target.presenceAm = Utils.findRequiredViewAsType(source, R.id.gradebook_presence_am,
        "field 'presenceAm'", TextView.class);
    target.presencePm = Utils.findRequiredViewAsType(source, R.id.gradebook_presence_pm,
        "field 'presencePm'", TextView.class);
    target.watchPresences = Utils.findRequiredView(source, R.id.watch_presences,
        "field 'watchPresences'");
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @CallSuper
  @Override public void unbind() {
    ProjectCategoryGradeAdapter.HeaderHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.evaluationProject = null;
    target.check = null;
    target.eye = null;
    target.max = null;
    target.title = null;
    target.date = null;
    target.avatar = null;
    target.templateName = null;
    target.pupilName = null;
    target.presenceAm = null;
    target.presencePm = null;
    target.watchPresences = null;
  }
}
