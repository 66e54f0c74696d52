/*
 * Wires the ticket fragment's annotated view fields and its click handler to the inflated layout,
 * and undoes this on unbind. ButterKnife.bind(this, view) in the fragment builds it with the
 * fragment as target and the root view as source. The fragment's Unbinder field holds it, and
 * onDestroyView calls unbind on it. The item section view is the only view that is kept here,
 * because its click listener must be cleared again.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpdeskTicketCreateFragment_ViewBinding implements Unbinder {
    public HelpdeskTicketCreateFragment target;
    /**
     * Kept separately from the target's field because unbind clears the target's fields but still
     * has to remove this view's click listener.
     */
    public View itemSectionView;

    @UiThread
    public HelpdeskTicketCreateFragment_ViewBinding(final HelpdeskTicketCreateFragment target, View source) {
        this.target = target;
        // Missing views or views of the wrong type fail here with an exception that names the
        // field, not later at first use.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
        target.helpdeskTicketCreateCommonSectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketCreateCommonSectionView, "field 'helpdeskTicketCreateCommonSectionView'", HelpdeskTicketCreateCommonSectionView.class);
        View view = Utils.findRequiredView(source, R.id.helpdeskTicketCreateItemSectionView, "field 'helpdeskTicketCreateItemSectionView' and method 'showSelectHelpdeskItemActivity'");
        target.helpdeskTicketCreateItemSectionView = Utils.castView(view, R.id.helpdeskTicketCreateItemSectionView, "field 'helpdeskTicketCreateItemSectionView'", HelpdeskTicketCreateItemSectionView.class);
        this.itemSectionView = view;
        // The debouncing listener routes taps on the item section to
        // showSelectHelpdeskItemActivity, so the @OnClick method is never wired by hand.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectHelpdeskItemActivity();
            }
        });
        target.helpdeskTicketCreateAttachmentSectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketCreateAttachmentSectionView, "field 'helpdeskTicketCreateAttachmentSectionView'", HelpdeskTicketCreateAttachmentSectionView.class);
        target.helpdeskTicketCreatePrioritySectionView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketCreatePrioritySectionView, "field 'helpdeskTicketCreatePrioritySectionView'", HelpdeskTicketCreatePrioritySectionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskTicketCreateFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingView = null;
        target.helpdeskTicketCreateCommonSectionView = null;
        target.helpdeskTicketCreateItemSectionView = null;
        target.helpdeskTicketCreateAttachmentSectionView = null;
        target.helpdeskTicketCreatePrioritySectionView = null;
        // Removing the listener drops its reference to the fragment held through the captured
        // target.
        this.itemSectionView.setOnClickListener(null);
        this.itemSectionView = null;
    }
}
