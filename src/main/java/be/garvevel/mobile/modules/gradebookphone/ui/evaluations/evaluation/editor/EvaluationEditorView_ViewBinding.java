/*
 * Connects an EvaluationEditorView to the widgets inside a given view tree, and later disconnects
 * them. The constructor looks up each widget by its resource id and writes it straight into the
 * matching public field of the target, so those fields can be used as soon as construction
 * returns. unbind reverses this by setting the same fields to null and dropping the target. It may
 * run only once per binding, and after it the view's widget fields must not be used.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class EvaluationEditorView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public EvaluationEditorView target;

    /**
     * Must run on the UI thread. Every lookup is required: if an id is missing from source, or a
     * widget is not of the requested type, the lookup throws. The constructor then stops partway,
     * leaving earlier fields set and later ones untouched.
     */
    @UiThread
    public EvaluationEditorView_ViewBinding(EvaluationEditorView target, View source) {
        this.target = target;

        // This is the only lookup kept as a plain View with no cast, so a widget of any type may
        // carry this id.
        target.mEditSettings = Utils.findRequiredView(source, R.id.edit_settings, "field 'mEditSettings'");
        target.mViewCoursesTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_courses_title, "field 'mViewCoursesTitle'", TextView.class);
        target.mViewCourses = Utils.findRequiredViewAsType(source, R.id.evaluation_courses, "field 'mViewCourses'", RadioGroup.class);
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'mViewTitle'", EditText.class);
        target.mViewTitleTextInputLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_title_input_layout, "field 'mViewTitleTextInputLayout'", TextInputLayout.class);
        target.mViewShort = Utils.findRequiredViewAsType(source, R.id.evaluation_short, "field 'mViewShort'", EditText.class);
        target.mViewShortTextInputLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_short_input_layout, "field 'mViewShortTextInputLayout'", TextInputLayout.class);
        target.mViewDate = Utils.findRequiredViewAsType(source, R.id.evaluation_date, "field 'mViewDate'", EditText.class);
        target.mViewComponents = Utils.findRequiredViewAsType(source, R.id.evaluations_poscomps, "field 'mViewComponents'", RadioGroup.class);
        target.mViewRecalc = Utils.findRequiredViewAsType(source, R.id.evaluation_recalc, "field 'mViewRecalc'", CheckBox.class);
        target.mViewCount = Utils.findRequiredViewAsType(source, R.id.evaluation_count, "field 'mViewCount'", CheckBox.class);
        target.mViewPublish = Utils.findRequiredViewAsType(source, R.id.evaluation_publish, "field 'mViewPublish'", CheckBox.class);
        target.mViewPublishDate = Utils.findRequiredViewAsType(source, R.id.evaluation_publish_datetime, "field 'mViewPublishDate'", EditText.class);
        target.mViewPublishDateInputLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_publish_datetime_input_layout, "field 'mViewPublishDateInputLayout'", TextInputLayout.class);
        target.mViewMax = Utils.findRequiredViewAsType(source, R.id.evaluation_max, "field 'mViewMax'", EditText.class);
        target.mViewMaxTextInputLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_max_input_layout, "field 'mViewMaxTextInputLayout'", TextInputLayout.class);
        target.mViewFormulaEdit = Utils.findRequiredViewAsType(source, R.id.evaluation_formula_edit, "field 'mViewFormulaEdit'", Button.class);
        // The string argument only names the field in the exception text when the lookup fails. It
        // has no effect on which widget is found.
        target.mViewFormalaReadOnly = Utils.findRequiredViewAsType(source, R.id.evaluation_formula_view, "field 'mViewFormalaReadOnly'", TextView.class);
        target.mViewCumulateAttachColumns = Utils.findRequiredViewAsType(source, R.id.evaluation_cumulate_attach_columns, "field 'mViewCumulateAttachColumns'", Button.class);
        target.mViewCumulate = Utils.findRequiredViewAsType(source, R.id.evaluation_cumulate, "field 'mViewCumulate'", CheckBox.class);
        target.mViewCumulateGlobal = Utils.findRequiredViewAsType(source, R.id.evaluation_cumulate_global, "field 'mViewCumulateGlobal'", CheckBox.class);
        target.mCumulateColumns = Utils.findRequiredViewAsType(source, R.id.evaluation_cumulate_columns, "field 'mCumulateColumns'", Button.class);
        target.mRadioButtonGrades = Utils.findRequiredViewAsType(source, R.id.btn_grades, "field 'mRadioButtonGrades'", RadioButton.class);
        target.mRadioButtonRatings = Utils.findRequiredViewAsType(source, R.id.btn_ratings, "field 'mRadioButtonRatings'", RadioButton.class);
        // The holder is bound as a LinearLayout, so the layout must use that class or a subclass
        // at this id.
        target.cumulateHolder = Utils.findRequiredViewAsType(source, R.id.cumulate_holder, "field 'cumulateHolder'", LinearLayout.class);
    }

    /**
     * Marked CallSuper, so any overriding unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        EvaluationEditorView target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding stops holding the view before
        // the fields below are reset.
        this.target = null;

        // Each field set in the constructor is reset here. A field added to one list must be added
        // to the other, or the view keeps holding that widget after unbind.
        target.mEditSettings = null;
        target.mViewCoursesTitle = null;
        target.mViewCourses = null;
        target.mViewTitle = null;
        target.mViewTitleTextInputLayout = null;
        target.mViewShort = null;
        target.mViewShortTextInputLayout = null;
        target.mViewDate = null;
        target.mViewComponents = null;
        target.mViewRecalc = null;
        target.mViewCount = null;
        target.mViewPublish = null;
        target.mViewPublishDate = null;
        target.mViewPublishDateInputLayout = null;
        target.mViewMax = null;
        target.mViewMaxTextInputLayout = null;
        target.mViewFormulaEdit = null;
        target.mViewFormalaReadOnly = null;
        target.mViewCumulateAttachColumns = null;
        target.mViewCumulate = null;
        target.mViewCumulateGlobal = null;
        target.mCumulateColumns = null;
        target.mRadioButtonGrades = null;
        target.mRadioButtonRatings = null;
        target.cumulateHolder = null;
    }
}
