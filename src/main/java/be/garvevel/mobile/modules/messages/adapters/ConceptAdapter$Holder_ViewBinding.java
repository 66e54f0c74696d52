/*
 * Sets every view field of a ConceptAdapter.Holder by looking it up by id in the row's view, and
 * clears those fields again in unbind. The constructor must run with the inflated row before the
 * holder touches its views. unbind may run only once per binding.
 */
package be.garvevel.mobile.modules.messages.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds a draft row's views by id, from listitem_message (the layout messages use); each lookup is required.
 */
public class ConceptAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which treats a null value here as a sign that it was already called.
   */
  public ConceptAdapter.Holder target;

  @UiThread
  public ConceptAdapter$Holder_ViewBinding(ConceptAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or if the view is not of the given class; the quoted
    // field name appears only in that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.item_menu, "field 'menu'", ImageView.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.message_item_sender, "field 'sender'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.message_item_subject, "field 'subject'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.message_item_date, "field 'date'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.message_item_indicator_flag, "field 'flag'", ImageView.class);
    target.replied = Utils.findRequiredViewAsType(source, R.id.message_item_indicator_replied, "field 'replied'", ImageView.class);
    target.forwarded = Utils.findRequiredViewAsType(source, R.id.message_item_indicator_forwarded, "field 'forwarded'", ImageView.class);
    target.attachment = Utils.findRequiredViewAsType(source, R.id.message_item_indicator_attachment, "field 'attachment'", ImageView.class);
    target.repliedAndForwarded = Utils.findRequiredViewAsType(source, R.id.message_item_indicator_replied_forwarded, "field 'repliedAndForwarded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConceptAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    // After this the holder no longer refers to the row's views, and using any of these fields
    // throws a NullPointerException.
    target.avatar = null;
    target.menu = null;
    target.sender = null;
    target.subject = null;
    target.date = null;
    target.flag = null;
    target.replied = null;
    target.forwarded = null;
    target.attachment = null;
    target.repliedAndForwarded = null;
  }
}
