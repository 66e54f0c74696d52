/*
 * Fills a HelpdeskTicketHistoryItemViewHolder's picture, description and date fields from its row
 * view and clears them on unbind, which may run only once.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpdeskTicketHistoryItemViewHolder_ViewBinding implements Unbinder {
  public HelpdeskTicketHistoryItemViewHolder target;

  @UiThread
  public HelpdeskTicketHistoryItemViewHolder_ViewBinding(HelpdeskTicketHistoryItemViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the row layout or the view is of a
    // different class than the field.
    target.userPictureCircleImageView = Utils.findRequiredViewAsType(source, R.id.userPictureCircleImageView, "field 'userPictureCircleImageView'", CircleImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.createDateTextView = Utils.findRequiredViewAsType(source, R.id.createDateTextView, "field 'createDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpdeskTicketHistoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above rather than null
    // the fields twice.
    this.target = null;

    target.userPictureCircleImageView = null;
    target.descriptionTextView = null;
    target.createDateTextView = null;
  }
}
