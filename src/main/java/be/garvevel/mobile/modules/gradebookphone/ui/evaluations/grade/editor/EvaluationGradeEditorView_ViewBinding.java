/*
 * Connects the editor view's six child views from the inflated layout to its public fields and
 * sets them back to null on unbind. The view's constructors call ButterKnife.bind, which leads to
 * this class.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo.EvaluationGradeInfoEditorView;
import be.garvevel.mobile.modules.gradebook.ratings.RatingsView;
import be.garvevel.widget.calculator.CalculatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationGradeEditorView_ViewBinding implements Unbinder {
    public EvaluationGradeEditorView target;

    @UiThread
    public EvaluationGradeEditorView_ViewBinding(EvaluationGradeEditorView evaluationgradeeditorview, View view) {
        // Keeps the view so that unbind() can clear the fields of the same instance.
        target = evaluationgradeeditorview;
        evaluationgradeeditorview.mCalculatorView = Utils.findRequiredViewAsType(view, R.id.calculator_view, "field 'mCalculatorView'", CalculatorView.class);
        evaluationgradeeditorview.mRatingsView = Utils.findRequiredViewAsType(view, R.id.ratings_view, "field 'mRatingsView'", RatingsView.class);
        evaluationgradeeditorview.mEvaluationGradeInfoEditorView = Utils.findRequiredViewAsType(view, R.id.evaluation_grade_info_editor, "field 'mEvaluationGradeInfoEditorView'", EvaluationGradeInfoEditorView.class);
        evaluationgradeeditorview.mImgDelete = Utils.findRequiredViewAsType(view, R.id.image_delete, "field 'mImgDelete'", ImageView.class);
        evaluationgradeeditorview.mBtnPrevious = Utils.findRequiredViewAsType(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        evaluationgradeeditorview.mBtnNext = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationGradeEditorView evaluationgradeeditorview = target;
        // Unbinding works only once, and a second call throws because target is already null.
        if (evaluationgradeeditorview == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind() fail the check. Setting the fields to
            // null drops the view's references to its children.
            target = null;
            evaluationgradeeditorview.mCalculatorView = null;
            evaluationgradeeditorview.mRatingsView = null;
            evaluationgradeeditorview.mEvaluationGradeInfoEditorView = null;
            evaluationgradeeditorview.mImgDelete = null;
            evaluationgradeeditorview.mBtnPrevious = null;
            evaluationgradeeditorview.mBtnNext = null;
            return;
        }
    }
}
