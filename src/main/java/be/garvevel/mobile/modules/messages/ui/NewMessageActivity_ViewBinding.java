/*
 * Connects the views of the new-message layout to fields of NewMessageActivity, using ButterKnife.
 * The constructor looks up each view by id in the source view and assigns it to the matching field
 * of the target. unbind clears those fields again. Each step must run exactly once and in that
 * order: binding stores the target, and unbind releases it and refuses a second call.
 */
package be.garvevel.mobile.modules.messages.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.widget.chips.RecipientChipView;
import be.garvevel.widget.web.VideoEnabledWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewMessageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as the sign that the bindings
     * were already cleared.
     */
    public NewMessageActivity target;

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // a different type. The quoted field name appears in that error message.
        target.to = Utils.findRequiredViewAsType(source, R.id.new_message_to, "field 'to'", RecipientChipView.class);
        target.cc = Utils.findRequiredViewAsType(source, R.id.new_message_cc, "field 'cc'", RecipientChipView.class);
        target.bcc = Utils.findRequiredViewAsType(source, R.id.new_message_bcc, "field 'bcc'", RecipientChipView.class);
        target.btnShowCcBcc = Utils.findRequiredViewAsType(source, R.id.btnShowCcBcc, "field 'btnShowCcBcc'", ImageButton.class);
        target.linearCc = Utils.findRequiredViewAsType(source, R.id.linearCc, "field 'linearCc'", LinearLayout.class);
        target.linearBcc = Utils.findRequiredViewAsType(source, R.id.linearBcc, "field 'linearBcc'", LinearLayout.class);
        // The dividers are bound as plain Views, so only their presence is checked, not their
        // type.
        target.dividerCc = Utils.findRequiredView(source, R.id.dividerCc, "field 'dividerCc'");
        target.dividerBcc = Utils.findRequiredView(source, R.id.dividerBcc, "field 'dividerBcc'");
        target.subject = Utils.findRequiredViewAsType(source, R.id.new_message_subject, "field 'subject'", EditText.class);
        target.bodyContainer = Utils.findRequiredView(source, R.id.new_message_body_container, "field 'bodyContainer'");
        target.body = Utils.findRequiredViewAsType(source, R.id.new_message_body, "field 'body'", EditText.class);
        target.attachmentContainer = Utils.findRequiredViewAsType(source, R.id.messages_details_attachments, "field 'attachmentContainer'", LinearLayout.class);
        // Both of these fields are bound as VideoEnabledWebView, so a layout that puts a different
        // view class at these ids fails the type check.
        target.signatureWebView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureWebView'", VideoEnabledWebView.class);
        target.mTxtPreviousMessageBody = Utils.findRequiredViewAsType(source, R.id.previous_message_body, "field 'mTxtPreviousMessageBody'", VideoEnabledWebView.class);
        target.mTxtPreviousMessageSender = Utils.findRequiredViewAsType(source, R.id.previous_message_sender, "field 'mTxtPreviousMessageSender'", TextView.class);
        target.mTxtPreviousMessageSubInfo = Utils.findRequiredViewAsType(source, R.id.previous_message_sub_info, "field 'mTxtPreviousMessageSubInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference marks this binding as spent and stops it from holding on to the
        // activity.
        this.target = null;

        // Every field set in the constructor is cleared here, so the activity keeps no views after
        // unbinding. The two lists of fields must stay in step.
        target.to = null;
        target.cc = null;
        target.bcc = null;
        target.btnShowCcBcc = null;
        target.linearCc = null;
        target.linearBcc = null;
        target.dividerCc = null;
        target.dividerBcc = null;
        target.subject = null;
        target.bodyContainer = null;
        target.body = null;
        target.attachmentContainer = null;
        target.signatureWebView = null;
        target.mTxtPreviousMessageBody = null;
        target.mTxtPreviousMessageSender = null;
        target.mTxtPreviousMessageSubInfo = null;
    }
}
