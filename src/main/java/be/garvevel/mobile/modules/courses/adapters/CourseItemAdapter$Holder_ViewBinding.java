/*
 * Binds the four child views of a course list row to the matching fields of a
 * CourseItemAdapter.Holder by view id, and clears those fields again in unbind.
 */
package be.garvevel.mobile.modules.courses.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseItemAdapter$Holder_ViewBinding implements Unbinder {
  public CourseItemAdapter.Holder target;

  @UiThread
  public CourseItemAdapter$Holder_ViewBinding(CourseItemAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws through Utils if the id is missing from the row layout or the view has
    // the wrong type, so the layout must contain all four ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.course_item_icon, "field 'icon'", ImageView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.course_item_extra, "field 'extra'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.course_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.course_item_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseItemAdapter.Holder target = this.target;
    // The target reference is nulled after the first call, so a second unbind finds null and
    // throws; unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.extra = null;
    target.title = null;
    target.description = null;
  }
}
