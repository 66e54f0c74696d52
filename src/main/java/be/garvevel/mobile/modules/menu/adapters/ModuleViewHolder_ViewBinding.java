/*
 * Constructed by ButterKnife.bind for a ModuleViewHolder, it copies the row's title, counter and
 * icon views from source into the holder, and unbind sets them back to null, once per instance.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModuleViewHolder_ViewBinding implements Unbinder {
  public ModuleViewHolder target;

  @UiThread
  public ModuleViewHolder_ViewBinding(ModuleViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'title'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.module_counter, "field 'counter'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.module_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above.
    this.target = null;

    target.title = null;
    target.counter = null;
    target.icon = null;
  }
}
