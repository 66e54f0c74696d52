/*
 * Butter Knife binding for the item section view: the constructor looks up the required
 * itemTextView in the given view tree and stores it on the target, and unbind clears that field
 * and the target reference.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskTicketCreateItemSectionView_ViewBinding implements Unbinder {
    public HelpdeskTicketCreateItemSectionView target;

    @UiThread
    public HelpdeskTicketCreateItemSectionView_ViewBinding(HelpdeskTicketCreateItemSectionView helpdeskTicketCreateItemSectionView, View view) {
        this.target = helpdeskTicketCreateItemSectionView;
        // The lookup throws, naming the field in its message, if the id is absent or the view is
        // not a TextView.
        helpdeskTicketCreateItemSectionView.itemTextView = Utils.findRequiredViewAsType(view, R.id.itemTextView, "field 'itemTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HelpdeskTicketCreateItemSectionView helpdeskTicketCreateItemSectionView = this.target;
        if (helpdeskTicketCreateItemSectionView != null) {
            // Nulling target first means a second unbind reaches the IllegalStateException below.
            this.target = null;
            helpdeskTicketCreateItemSectionView.itemTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
