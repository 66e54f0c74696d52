/*
 * Fills the five view fields of a ConversationItemViewHolder from its row view and clears them on
 * unbind. Each lookup checks that the id exists and that the view has the declared class, and
 * unbind runs once only.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationItemViewHolder_ViewBinding implements Unbinder {
  public ConversationItemViewHolder target;

  @UiThread
  public ConversationItemViewHolder_ViewBinding(ConversationItemViewHolder target, View source) {
    this.target = target;

    // Each call throws, naming the field, if its id is absent or the view has another class, so a
    // layout missing any of these five views fails when the holder is built.
    target.userPictureCircleImageView = Utils.findRequiredViewAsType(source, R.id.userPictureCircleImageView, "field 'userPictureCircleImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.createDateTextView = Utils.findRequiredViewAsType(source, R.id.createDateTextView, "field 'createDateTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.attachmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachmentsRecyclerView, "field 'attachmentsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a second unbind throws at the check above instead
    // of running again.
    this.target = null;

    target.userPictureCircleImageView = null;
    target.userNameTextView = null;
    target.createDateTextView = null;
    target.descriptionTextView = null;
    target.attachmentsRecyclerView = null;
  }
}
