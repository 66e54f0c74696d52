/*
 * Wires the four views of a post box list row into a Holder's fields and clears them again. The
 * constructor looks each view up by id in the given row view and stores it on the target. unbind
 * drops the target and nulls the same fields, and it may run only once.
 */
package be.garvevel.mobile.modules.messages.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostBoxAdapter$Holder_ViewBinding implements Unbinder {
  public PostBoxAdapter.Holder target;

  @UiThread
  public PostBoxAdapter$Holder_ViewBinding(PostBoxAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view has a different
    // type, and the quoted text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.postbox_item_icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.postbox_item_label, "field 'label'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.postbox_item_count, "field 'count'", TextView.class);
    target.contentHolder = Utils.findRequiredView(source, R.id.view_class_content, "field 'contentHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBoxAdapter.Holder target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
    target.count = null;
    target.contentHolder = null;
  }
}
