/*
 * ButterKnife binding for the fragment: the constructor finds the required RecyclerView by id in
 * the given view and stores it in mRecyclerView. unbind clears that field and the target. Calling
 * unbind a second time throws IllegalStateException, because the target is already null.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskFilterFragment_ViewBinding implements Unbinder {
    public HelpdeskFilterFragment target;

    @UiThread
    public HelpdeskFilterFragment_ViewBinding(HelpdeskFilterFragment helpdeskFilterFragment, View view) {
        this.target = helpdeskFilterFragment;
        helpdeskFilterFragment.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskFilterFragment helpdeskFilterFragment = this.target;
        if (helpdeskFilterFragment != null) {
            this.target = null;
            helpdeskFilterFragment.mRecyclerView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
