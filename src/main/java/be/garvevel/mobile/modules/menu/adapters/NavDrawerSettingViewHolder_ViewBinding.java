/*
 * Created by ButterKnife.bind for a NavDrawerSettingViewHolder, it assigns the module_title,
 * module_counter and module_icon views from source to the holder; unbind nulls all three and is
 * allowed once.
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

public class NavDrawerSettingViewHolder_ViewBinding implements Unbinder {
  public NavDrawerSettingViewHolder target;

  @UiThread
  public NavDrawerSettingViewHolder_ViewBinding(NavDrawerSettingViewHolder target, View source) {
    this.target = target;

    // A row lacking any of these ids, or holding the wrong view class there, throws
    // IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'title'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.module_counter, "field 'counter'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.module_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerSettingViewHolder target = this.target;
    // After the first unbind target is null, so a repeat lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.counter = null;
    target.icon = null;
  }
}
