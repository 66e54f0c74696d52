/*
 * Binds the symbol, title and motivation TextViews of a GradePresenceHourAdapter.ViewHolder by id,
 * each required to exist as a TextView, and sets them to null on unbind; unbinding twice throws
 * IllegalStateException. ButterKnife.bind reaches it through the holder's binary name plus
 * "_ViewBinding".
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradePresenceHourAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GradePresenceHourAdapter.ViewHolder target;

  @UiThread
  public GradePresenceHourAdapter$ViewHolder_ViewBinding(GradePresenceHourAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.motivation = Utils.findRequiredViewAsType(source, R.id.motivation, "field 'motivation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradePresenceHourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.title = null;
    target.motivation = null;
  }
}
