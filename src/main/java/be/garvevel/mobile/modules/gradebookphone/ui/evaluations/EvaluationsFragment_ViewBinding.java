/*
 * Looks up the fragment's recycler view and period row by id inside the given root view and
 * assigns them to its fields, then clears them again in unbind. ButterKnife.bind in the fragment
 * constructs this class. unbind drops the target before clearing the fields, so a second call
 * finds it null and throws.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationsFragment_ViewBinding implements Unbinder {
    public EvaluationsFragment target;

    @UiThread
    public EvaluationsFragment_ViewBinding(EvaluationsFragment evaluationsFragment, View view) {
        this.target = evaluationsFragment;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and names the field in the message.
        evaluationsFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        evaluationsFragment.period = Utils.findRequiredViewAsType(view, R.id.linear_period, "field 'period'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationsFragment evaluationsFragment = this.target;
        // A second unbind finds target already null and reaches the IllegalStateException.
        if (evaluationsFragment != null) {
            this.target = null;
            evaluationsFragment.mRecyclerView = null;
            evaluationsFragment.period = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
