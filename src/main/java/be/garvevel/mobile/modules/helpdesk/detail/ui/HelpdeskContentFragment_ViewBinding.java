/*
 * Looks up the fragment's header view and conversation list by id in the inflated layout and
 * assigns them to its fields, then clears them on unbind. Construction fails if a view is missing
 * or of the wrong type.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskContentFragment_ViewBinding implements Unbinder {

    public HelpdeskContentFragment target;

    @UiThread
    public HelpdeskContentFragment_ViewBinding(HelpdeskContentFragment target, View source) {
        this.target = target;

        target.helpdeskTicketInfoView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketInfoView, "field 'helpdeskTicketInfoView'", HelpdeskTicketInfoView.class);
        target.conversationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversationsRecyclerView, "field 'conversationsRecyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as spent, which is what makes a later unbind
            // throw IllegalStateException.
            this.target = null;
            target.helpdeskTicketInfoView = null;
            target.conversationsRecyclerView = null;

        }
    }
}
