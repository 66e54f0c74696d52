/*
 * Binds the editor view's six layout fields by id and clears them again on unbind. The constructor
 * looks up each child of the given view, checks its type and assigns it to the target. unbind
 * nulls the target reference before the fields, so a second call finds no target.
 */
package be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationGradeInfoEditorView_ViewBinding implements Unbinder {
    public EvaluationGradeInfoEditorView target;

    @UiThread
    public EvaluationGradeInfoEditorView_ViewBinding(EvaluationGradeInfoEditorView evaluationGradeInfoEditorView, View view) {
        this.target = evaluationGradeInfoEditorView;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout must contain all six ids.
        evaluationGradeInfoEditorView.editTextComment = (EditText) Utils.findRequiredViewAsType(view, R.id.edit_text_comment, "field 'editTextComment'", EditText.class);
        evaluationGradeInfoEditorView.linearMetaOptions = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.linear_extra_codes, "field 'linearMetaOptions'", LinearLayout.class);
        evaluationGradeInfoEditorView.linearPresences = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.linear_layout_presences, "field 'linearPresences'", LinearLayout.class);
        evaluationGradeInfoEditorView.linearPresencesThisDay = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.presences_this_day_linear_layout, "field 'linearPresencesThisDay'", LinearLayout.class);
        evaluationGradeInfoEditorView.linearEmptyPresencesThisDay = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.empty_presences_this_day, "field 'linearEmptyPresencesThisDay'", LinearLayout.class);
        evaluationGradeInfoEditorView.txtPresencesThisSchoolyear = (TextView) Utils.findRequiredViewAsType(view, R.id.presences_this_schoolyear, "field 'txtPresencesThisSchoolyear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationGradeInfoEditorView evaluationGradeInfoEditorView = this.target;
        if (evaluationGradeInfoEditorView != null) {
            // Clearing target before the fields means unbind works only once; later calls reach
            // the exception below.
            this.target = null;
            evaluationGradeInfoEditorView.editTextComment = null;
            evaluationGradeInfoEditorView.linearMetaOptions = null;
            evaluationGradeInfoEditorView.linearPresences = null;
            evaluationGradeInfoEditorView.linearPresencesThisDay = null;
            evaluationGradeInfoEditorView.linearEmptyPresencesThisDay = null;
            evaluationGradeInfoEditorView.txtPresencesThisSchoolyear = null;
            return;
        }
        // Reached only when unbind is called after the bindings were already released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
