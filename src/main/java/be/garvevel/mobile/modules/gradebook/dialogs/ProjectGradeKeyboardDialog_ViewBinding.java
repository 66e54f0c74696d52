/*
 * Binds the dialog's five view fields to views found by id inside the source view and clears them
 * again on unbind. The constructor does all lookups at once, so the dialog must call it before any
 * field is used.
 */
package be.garvevel.mobile.modules.gradebook.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesView;
import be.garvevel.widget.calculator.CalculatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectGradeKeyboardDialog_ViewBinding implements Unbinder {
  public ProjectGradeKeyboardDialog target;

  @UiThread
  public ProjectGradeKeyboardDialog_ViewBinding(ProjectGradeKeyboardDialog target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name only labels
    // the error.
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mCalculator = Utils.findRequiredViewAsType(source, R.id.calculator_view, "field 'mCalculator'", CalculatorView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'editTextComment'", EditText.class);
    target.extraCodesView = Utils.findRequiredViewAsType(source, R.id.extra_codes_view, "field 'extraCodesView'", ExtraCodesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectGradeKeyboardDialog target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPrevious = null;
    target.btnNext = null;
    target.mCalculator = null;
    target.editTextComment = null;
    target.extraCodesView = null;
  }
}
