/*
 * Connects an EvaluationGradeFragment to its editor widget and later releases it. The constructor
 * finds the required editor by id and stores it in mEditor, failing if the editor is missing or of
 * another type. unbind sets that field and the target to null, and throws if it is called twice.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor.EvaluationGradeEditorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationGradeFragment_ViewBinding implements Unbinder {
    public EvaluationGradeFragment target;

    @UiThread
    public EvaluationGradeFragment_ViewBinding(EvaluationGradeFragment target, View source) {
        this.target = target;

        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", EvaluationGradeEditorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationGradeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditor = null;
    }
}
