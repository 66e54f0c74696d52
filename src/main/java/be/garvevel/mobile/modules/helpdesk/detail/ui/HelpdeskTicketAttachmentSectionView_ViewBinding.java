/*
 * Binds the attachment section's RecyclerView and empty-state TextView from the given root by id,
 * and fails if either is missing or of the wrong type. unbind nulls both fields and throws on a
 * second call.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskTicketAttachmentSectionView_ViewBinding implements Unbinder {
    public HelpdeskTicketAttachmentSectionView target;

    @UiThread
    public HelpdeskTicketAttachmentSectionView_ViewBinding(HelpdeskTicketAttachmentSectionView target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyStateTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskTicketAttachmentSectionView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.emptyStateTextView = null;
    }
}
