/*
 * Binds the four TextViews of a GradePresenceAdapter.ViewHolder to views of a row by id, and
 * clears them again on unbind. ButterKnife.bind finds this class by the holder's binary class name
 * plus "_ViewBinding", which is why the name holds a dollar sign.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradePresenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GradePresenceAdapter.ViewHolder target;

  @UiThread
  public GradePresenceAdapter$ViewHolder_ViewBinding(GradePresenceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view there is not a
    // TextView.
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.motivation = Utils.findRequiredViewAsType(source, R.id.motivation, "field 'motivation'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_editor, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradePresenceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.title = null;
    target.motivation = null;
    target.date = null;
  }
}
