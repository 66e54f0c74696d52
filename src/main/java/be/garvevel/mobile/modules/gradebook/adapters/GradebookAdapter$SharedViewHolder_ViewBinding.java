/*
 * Binds the four views of a shared-gradebook row to the fields of a
 * GradebookAdapter.SharedViewHolder, then clears them again on unbind. The constructor looks up
 * each view by id in the source view and casts it to the field's type. Unbind drops the target
 * reference before nulling the fields, so a second unbind call throws.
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

public class GradebookAdapter$SharedViewHolder_ViewBinding implements Unbinder {
  public GradebookAdapter.SharedViewHolder target;

  @UiThread
  public GradebookAdapter$SharedViewHolder_ViewBinding(GradebookAdapter.SharedViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // and the string names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
    target.classCourse = Utils.findRequiredViewAsType(source, R.id.text_class_course, "field 'classCourse'", TextView.class);
    target.imageWritable = Utils.findRequiredViewAsType(source, R.id.image_writable, "field 'imageWritable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradebookAdapter.SharedViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.classCourse = null;
    target.imageWritable = null;
  }
}
