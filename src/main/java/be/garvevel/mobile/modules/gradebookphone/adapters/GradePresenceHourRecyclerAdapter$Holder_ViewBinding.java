/*
 * Connects a GradePresenceHourRecyclerAdapter.Holder to its row views. ButterKnife.bind in the
 * holder's constructor reaches this constructor, which stores the symbol, title and motivation
 * TextViews found by id, and unbind releases them.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradePresenceHourRecyclerAdapter$Holder_ViewBinding implements Unbinder {
  public GradePresenceHourRecyclerAdapter.Holder target;

  @UiThread
  public GradePresenceHourRecyclerAdapter$Holder_ViewBinding(GradePresenceHourRecyclerAdapter.Holder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no view with this id or the view is not a TextView, so a
    // layout mismatch shows up when the holder is created.
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.motivation = Utils.findRequiredViewAsType(source, R.id.motivation, "field 'motivation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradePresenceHourRecyclerAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.title = null;
    target.motivation = null;
  }
}
