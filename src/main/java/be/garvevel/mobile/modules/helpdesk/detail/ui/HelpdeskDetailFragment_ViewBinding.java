/*
 * Connects HelpdeskDetailFragment's four section fields to views inside a given root and clears
 * them again. The constructor looks up each id and casts the view to the field's type, and it
 * fails if a view is missing or of another type. unbind nulls the fields and may be called only
 * once.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskDetailFragment_ViewBinding implements Unbinder {
    public HelpdeskDetailFragment target;

    @UiThread
    public HelpdeskDetailFragment_ViewBinding(HelpdeskDetailFragment target, View source) {
        this.target = target;
        // The people-section id is bound to the field for the common section.
        target.helpdeskTicketCommonSectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketPeopleSectionView, "field 'helpdeskTicketCommonSectionView'", HelpdeskTicketCommonSectionView.class);
        target.helpdeskTicketDataSectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketDataSectionView, "field 'helpdeskTicketDataSectionView'", HelpdeskTicketDataSectionView.class);
        target.helpdeskTicketAttachmentSectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketAttachmentSectionView, "field 'helpdeskTicketAttachmentSectionView'", HelpdeskTicketAttachmentSectionView.class);
        target.helpdeskTicketHistorySectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketHistorySectionView, "field 'helpdeskTicketHistorySectionView'", HelpdeskTicketHistorySectionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskDetailFragment target = this.target;
        if (target == null) {
            // This throws on a second call, because the first call sets target to null just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.helpdeskTicketCommonSectionView = null;
        target.helpdeskTicketDataSectionView = null;
        target.helpdeskTicketAttachmentSectionView = null;
        target.helpdeskTicketHistorySectionView = null;
    }
}
