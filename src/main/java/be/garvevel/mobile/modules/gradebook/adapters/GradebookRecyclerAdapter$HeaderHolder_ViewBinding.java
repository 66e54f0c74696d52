/*
 * Binds the header holder's title TextView from an inflated header row and clears it again on
 * unbind. The constructor fills the field, and unbind can succeed only once, because it nulls the
 * target and a second call throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradebookRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public GradebookRecyclerAdapter.HeaderHolder target;

  @UiThread
  public GradebookRecyclerAdapter$HeaderHolder_ViewBinding(GradebookRecyclerAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The lookup is by R.id.title, and it fails at bind time, naming field 'title', if that view
    // is absent or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradebookRecyclerAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
