/*
 * Binds and unbinds the fragment's RecyclerView. The constructor looks up R.id.recyclerView in the
 * source view and assigns it to mRecyclerView; unbind clears both that field and the stored
 * target.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvalGradesFragment_ViewBinding implements Unbinder {
    public EvalGradesFragment target;

    @UiThread
    public EvalGradesFragment_ViewBinding(EvalGradesFragment target, View source) {
        this.target = target;

        // The lookup fails if no view with this id of type RecyclerView is found, and the message
        // names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvalGradesFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
