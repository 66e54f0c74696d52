/*
 * Finds the two required child views of the comment section by id in a source view and assigns
 * them to the target's fields, checking that each has the expected type. Unbind nulls those fields
 * again so the views are no longer held. It can run only once, because a second call finds the
 * target cleared and throws IllegalStateException.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class HelpdeskTicketCommentCommonSectionView_ViewBinding implements Unbinder {
    public HelpdeskTicketCommentCommonSectionView target;

    @UiThread
    public HelpdeskTicketCommentCommonSectionView_ViewBinding(HelpdeskTicketCommentCommonSectionView target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the id is absent or
        // the view is of another type.
        target.descriptionTextInputEditText = Utils.findRequiredViewAsType(source, R.id.descriptionTextInputEditText, "field 'descriptionTextInputEditText'", TextInputEditText.class);
        target.closeTicketSwitch = Utils.findRequiredViewAsType(source, R.id.close_ticket_switch, "field 'closeTicketSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskTicketCommentCommonSectionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before nulling the fields makes any later unbind call fail on
        // the check above.
        this.target = null;

        target.descriptionTextInputEditText = null;
        target.closeTicketSwitch = null;
    }
}
