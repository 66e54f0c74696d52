/*
 * Connects a GradePresenceRecyclerAdapter.Holder to its row views. Reached through
 * ButterKnife.bind in the holder's constructor, it stores the symbol, title, motivation and date
 * TextViews found by id. unbind nulls them so the holder no longer holds the row.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradePresenceRecyclerAdapter$Holder_ViewBinding implements Unbinder {
  public GradePresenceRecyclerAdapter.Holder target;

  @UiThread
  public GradePresenceRecyclerAdapter$Holder_ViewBinding(GradePresenceRecyclerAdapter.Holder target,
      View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.motivation = Utils.findRequiredViewAsType(source, R.id.motivation, "field 'motivation'", TextView.class);
    // The holder field is named date but the layout id is date_editor, so the two names have to be
    // kept in step separately.
    target.date = Utils.findRequiredViewAsType(source, R.id.date_editor, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradePresenceRecyclerAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.title = null;
    target.motivation = null;
    target.date = null;
  }
}
