/*
 * Wires a MenuHeaderViewHolder to its header layout: the constructor looks up eight views by id in
 * source, stores them in the holder's fields, then loads two arrow drawables through the view's
 * context. unbind reverses only the view lookups and works once per binding instance, because it
 * clears its own target reference before touching the holder.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuHeaderViewHolder_ViewBinding implements Unbinder {
  public MenuHeaderViewHolder target;

  @UiThread
  public MenuHeaderViewHolder_ViewBinding(MenuHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when source has no view
    // with that id or the view is not of the given class, so a layout missing an id fails here
    // rather than at first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_subtitle, "field 'subtitle'", TextView.class);
    target.avatarFirstUser = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_current, "field 'avatarFirstUser'", ImageView.class);
    target.avatarFirstSmallElement = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_small_first_avatar, "field 'avatarFirstSmallElement'", ImageView.class);
    target.badgeFirstSmallElement = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_small_first_badge, "field 'badgeFirstSmallElement'", TextView.class);
    target.avatarSecondSmallElement = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_small_second_avatar, "field 'avatarSecondSmallElement'", ImageView.class);
    target.badgeSecondSmallElement = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_small_second_badge, "field 'badgeSecondSmallElement'", TextView.class);
    target.mAccountSwitcherArrow = Utils.findRequiredViewAsType(source, R.id.material_drawer_account_header_text_switcher, "field 'mAccountSwitcherArrow'", ImageView.class);

    // The drawables are resolved against the inflated view's context, so no separate context has
    // to be passed in.
    Context context = source.getContext();
    target.arrowDown = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp);
    target.arrowUp = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_up_black_24dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the null check above and
    // throws.
    this.target = null;

    // Only the view fields are reset; arrowDown and arrowUp keep their drawables.
    target.name = null;
    target.subtitle = null;
    target.avatarFirstUser = null;
    target.avatarFirstSmallElement = null;
    target.badgeFirstSmallElement = null;
    target.avatarSecondSmallElement = null;
    target.badgeSecondSmallElement = null;
    target.mAccountSwitcherArrow = null;
  }
}
