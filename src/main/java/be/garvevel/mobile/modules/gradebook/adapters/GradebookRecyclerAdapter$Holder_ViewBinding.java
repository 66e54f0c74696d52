/*
 * Binds the icon ImageView and the text TextView of a normal gradebook row holder, then clears
 * both on unbind. Both lookups run in the constructor, so the holder's fields are set before it is
 * returned. unbind nulls the target first, so a second call throws IllegalStateException.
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

public class GradebookRecyclerAdapter$Holder_ViewBinding implements Unbinder {
  public GradebookRecyclerAdapter.Holder target;

  @UiThread
  public GradebookRecyclerAdapter$Holder_ViewBinding(GradebookRecyclerAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of another type stops binding at once,
    // with the field's name in the message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgIcon'", ImageView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradebookRecyclerAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtText = null;
  }
}
