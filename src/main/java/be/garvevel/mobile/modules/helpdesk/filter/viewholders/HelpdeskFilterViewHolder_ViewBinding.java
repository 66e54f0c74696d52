/*
 * Wires the two labels of a HelpdeskFilterViewHolder to their views in a row, and clears them
 * again on unbind. The constructor looks up both required views by id and type, and unbind drops
 * the holder and the label references.
 */
package be.garvevel.mobile.modules.helpdesk.filter.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskFilterViewHolder_ViewBinding implements Unbinder {
  public HelpdeskFilterViewHolder target;

  @UiThread
  public HelpdeskFilterViewHolder_ViewBinding(HelpdeskFilterViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.numberOfTicketsTextView = Utils.findRequiredViewAsType(source, R.id.numberOfTicketsTextView, "field 'numberOfTicketsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpdeskFilterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.numberOfTicketsTextView = null;
  }
}
