/*
 * Fills an AttachmentViewHolder's icon and file name fields from its row view, checking each
 * view's type, and clears them again on unbind.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
  public AttachmentViewHolder target;

  @UiThread
  public AttachmentViewHolder_ViewBinding(AttachmentViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected class, naming the field in
    // the message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.filenameTextView = Utils.findRequiredViewAsType(source, R.id.filenameTextView, "field 'filenameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding twice throws, because the target is nulled before the fields are.
    this.target = null;

    target.iconImageView = null;
    target.filenameTextView = null;
  }
}
