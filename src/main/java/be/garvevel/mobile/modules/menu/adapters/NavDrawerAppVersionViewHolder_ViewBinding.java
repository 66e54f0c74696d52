/*
 * Created by ButterKnife.bind for a NavDrawerAppVersionViewHolder, it finds the txt_version
 * TextView in source and stores it in the holder's text field, throwing IllegalStateException if
 * it is missing or not a TextView.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavDrawerAppVersionViewHolder_ViewBinding implements Unbinder {
  public NavDrawerAppVersionViewHolder target;

  @UiThread
  public NavDrawerAppVersionViewHolder_ViewBinding(NavDrawerAppVersionViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerAppVersionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.text = null;
  }
}
