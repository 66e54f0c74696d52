/*
 * Fills the two text inputs of HelpdeskTicketCreateCommonSectionView from its inflated layout and
 * clears them on unbind, following the same lookup-then-null pattern as the other bindings.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class HelpdeskTicketCreateCommonSectionView_ViewBinding implements Unbinder {
    public HelpdeskTicketCreateCommonSectionView target;

    @UiThread
    public HelpdeskTicketCreateCommonSectionView_ViewBinding(HelpdeskTicketCreateCommonSectionView target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or is not a
        // TextInputEditText.
        target.titleTextInputEditText = Utils.findRequiredViewAsType(source, R.id.titleTextInputEditText, "field 'titleTextInputEditText'", TextInputEditText.class);
        target.descriptionTextInputEditText =
                Utils.findRequiredViewAsType(source, R.id.descriptionTextInputEditText, "field 'descriptionTextInputEditText'", TextInputEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HelpdeskTicketCreateCommonSectionView target = this.target;
        // A second unbind fails here; the target is cleared before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextInputEditText = null;
        target.descriptionTextInputEditText = null;
    }
}
