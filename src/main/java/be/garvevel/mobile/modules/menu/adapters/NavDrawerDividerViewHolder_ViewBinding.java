/*
 * Built by ButterKnife.bind for a NavDrawerDividerViewHolder: the constructor assigns the
 * navdrawer_divider_text view from source to the holder, and unbind nulls it again, once per
 * instance.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavDrawerDividerViewHolder_ViewBinding implements Unbinder {
  public NavDrawerDividerViewHolder target;

  @UiThread
  public NavDrawerDividerViewHolder_ViewBinding(NavDrawerDividerViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'text' if the id is absent or the view is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.navdrawer_divider_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerDividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
