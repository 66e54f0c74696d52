/*
 * Binds the attachment section's recyclerView field to the view with id recyclerView inside the
 * given source view, and releases it when unbind is called.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the HelpdeskTicketCreateAttachmentSectionView's recycler view from the given source view; findRequiredViewAsType throws if
 * the id is missing or has the wrong type.
 */
public class HelpdeskTicketCreateAttachmentSectionView_ViewBinding implements Unbinder {
    public HelpdeskTicketCreateAttachmentSectionView target;

    @UiThread
    public HelpdeskTicketCreateAttachmentSectionView_ViewBinding(HelpdeskTicketCreateAttachmentSectionView target, View source) {
        // The target is kept so unbind can reach the same section view later; a null value means
        // the binding is already cleared.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskTicketCreateAttachmentSectionView target = this.target;
        // Unbinding twice is an error, because the first call leaves target null and the second
        // one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field means the section view no longer holds the RecyclerView through this
        // binding.
        target.recyclerView = null;
    }
}
