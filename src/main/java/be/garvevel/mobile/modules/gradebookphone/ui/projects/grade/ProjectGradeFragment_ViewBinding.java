/*
 * Binds the grade-entry fragment's views to its fields and clears them again. The constructor
 * looks up eleven views in the given root by id and assigns them, and unbind() sets the same
 * fields back to null. unbind() may run once per binding; a second call throws.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.widget.calculator.CalculatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectGradeFragment_ViewBinding implements Unbinder {
  public ProjectGradeFragment target;

  /**
   * Each lookup fails at bind time if the id is missing or the view has another class, so a layout
   * change that drops or retypes one of these views breaks binding at once rather than leaving a
   * null field.
   */
  @UiThread
  public ProjectGradeFragment_ViewBinding(ProjectGradeFragment target, View source) {
    this.target = target;

    target.mTxtPupilName = Utils.findRequiredViewAsType(source, R.id.pupil_name, "field 'mTxtPupilName'", TextView.class);
    target.mTxtCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mTxtCourseName'", TextView.class);
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", TextView.class);
    target.mCalculatorView = Utils.findRequiredViewAsType(source, R.id.calculator_view, "field 'mCalculatorView'", CalculatorView.class);
    target.mLinearRatings = Utils.findRequiredViewAsType(source, R.id.linear_ratings, "field 'mLinearRatings'", LinearLayout.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'mComment'", EditText.class);
    // This is the only lookup with no type check, so extraCodes can be any kind of View.
    target.extraCodes = Utils.findRequiredView(source, R.id.extra_codes, "field 'extraCodes'");
    target.linearMetaOptions = Utils.findRequiredViewAsType(source, R.id.linear_extra_codes, "field 'linearMetaOptions'", LinearLayout.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'mImgDelete'", ImageView.class);
    target.mBtnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  /**
   * The target is cleared before the fields are nulled, so the null check below sees a cleared
   * binding on any later call.
   */
  @CallSuper
  @Override
  public void unbind() {
    ProjectGradeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtPupilName = null;
    target.mTxtCourseName = null;
    target.mCategoryTitle = null;
    target.mCalculatorView = null;
    target.mLinearRatings = null;
    target.mComment = null;
    target.extraCodes = null;
    target.linearMetaOptions = null;
    target.mImgDelete = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
  }
}
