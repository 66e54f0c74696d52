/*
 * Built by ButterKnife.bind for a NavDrawerActionViewHolder, it looks up the icon and text views
 * in source and assigns them to the holder; unbind clears both and may be called once.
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

public class NavDrawerActionViewHolder_ViewBinding implements Unbinder {
  public NavDrawerActionViewHolder target;

  @UiThread
  public NavDrawerActionViewHolder_ViewBinding(NavDrawerActionViewHolder target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException naming its field if the id is absent or the view
    // has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.navdrawer_action_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.navdrawer_action_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
