/*
 * Connects an EvaluationGradeAdapter.Holder, one pupil row, to the twelve views of its layout and
 * disconnects them again. The constructor finds each id under source and writes the view into the
 * holder's public field; findRequiredViewAsType also casts it to the field's type. The quoted name
 * identifies the field if the lookup fails. unbind() nulls the same twelve fields and the target
 * reference, so the holder stops pointing at the views; it must follow construction and works only
 * once.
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

public class EvaluationGradeAdapter$Holder_ViewBinding implements Unbinder {
  public EvaluationGradeAdapter.Holder target;

  @UiThread
  public EvaluationGradeAdapter$Holder_ViewBinding(EvaluationGradeAdapter.Holder target,
      View source) {
    this.target = target;

    // presenceAm, presencePm, pupil and classAverage are plain View fields, so they use
    // findRequiredView with no type cast.
    target.presenceAm = Utils.findRequiredView(source, R.id.gradebook_grade_presence_am, "field 'presenceAm'");
    target.presencePm = Utils.findRequiredView(source, R.id.gradebook_grade_presence_pm, "field 'presencePm'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.pupilName = Utils.findRequiredViewAsType(source, R.id.gradebook_pupil_name, "field 'pupilName'", TextView.class);
    target.gradeFull = Utils.findRequiredViewAsType(source, R.id.gradebook_grade_full, "field 'gradeFull'", TextView.class);
    target.gradePercentage = Utils.findRequiredViewAsType(source, R.id.gradebook_grade_percentage, "field 'gradePercentage'", TextView.class);
    target.gradeIcon = Utils.findRequiredViewAsType(source, R.id.gradebook_grade_icon, "field 'gradeIcon'", ImageView.class);
    target.gradeItems = Utils.findRequiredViewAsType(source, R.id.gradebook_grade_items, "field 'gradeItems'", ImageView.class);
    target.pupil = Utils.findRequiredView(source, R.id.linear_pupil, "field 'pupil'");
    target.classAverage = Utils.findRequiredView(source, R.id.class_average, "field 'classAverage'");
    target.txtClassAverage = Utils.findRequiredViewAsType(source, R.id.txt_class_average, "field 'txtClassAverage'", TextView.class);
    target.imgClassAverage = Utils.findRequiredViewAsType(source, R.id.img_class_average, "field 'imgClassAverage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationGradeAdapter.Holder target = this.target;
    // A null target means unbind() already ran, so a repeated call throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presenceAm = null;
    target.presencePm = null;
    target.avatar = null;
    target.pupilName = null;
    target.gradeFull = null;
    target.gradePercentage = null;
    target.gradeIcon = null;
    target.gradeItems = null;
    target.pupil = null;
    target.classAverage = null;
    target.txtClassAverage = null;
    target.imgClassAverage = null;
  }
}
