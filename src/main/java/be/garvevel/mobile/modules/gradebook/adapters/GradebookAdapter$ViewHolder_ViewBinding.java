/*
 * Does the same for the plain row holder, GradebookAdapter.ViewHolder. The constructor looks up
 * the icon and text views by id and stores them in the holder. Unbind clears the binding's target
 * and then nulls both fields, so calling it twice throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradebookAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GradebookAdapter.ViewHolder target;

  @UiThread
  public GradebookAdapter$ViewHolder_ViewBinding(GradebookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgIcon'", ImageView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradebookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as spent even if a later step
    // fails.
    this.target = null;

    target.imgIcon = null;
    target.txtText = null;
  }
}
