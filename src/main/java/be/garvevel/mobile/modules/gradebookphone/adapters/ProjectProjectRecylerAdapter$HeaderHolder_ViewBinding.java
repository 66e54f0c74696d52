/*
 * Wires the period header holder of the project list to its layout: the constructor looks up the
 * required LinearLayout by id and stores it on the holder, and unbind clears it again.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectProjectRecylerAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public ProjectProjectRecylerAdapter.HeaderHolder target;

    @UiThread
    public ProjectProjectRecylerAdapter$HeaderHolder_ViewBinding(ProjectProjectRecylerAdapter.HeaderHolder target2, View source) {
        this.target = target2;
        // The lookup throws if this id is absent or is not a LinearLayout, so the header layout
        // must contain one here.
        target2.period = Utils.findRequiredViewAsType(source, R.id.linear_period, "field 'period'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectProjectRecylerAdapter.HeaderHolder target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.period = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
