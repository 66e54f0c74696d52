/*
 * Binds the four views of a shared-gradebook row holder: the round avatar, the name text, the
 * class-course text and the writable icon. The constructor fills them in the order given, and
 * unbind clears them in the same order. unbind works only once, because it nulls the stored
 * target, and a repeated call throws IllegalStateException rather than clearing twice.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GradebookRecyclerAdapter$SharedViewHolder_ViewBinding implements Unbinder {
  public GradebookRecyclerAdapter.SharedViewHolder target;

  @UiThread
  public GradebookRecyclerAdapter$SharedViewHolder_ViewBinding(
      GradebookRecyclerAdapter.SharedViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView, not just any ImageView, because the lookup checks the
    // view against that class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.classCourse = Utils.findRequiredViewAsType(source, R.id.text_class_course, "field 'classCourse'", TextView.class);
    target.imageWritable = Utils.findRequiredViewAsType(source, R.id.image_writable, "field 'imageWritable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradebookRecyclerAdapter.SharedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the guard above also rejects a call
    // made after a partial clear.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.classCourse = null;
    target.imageWritable = null;
  }
}
