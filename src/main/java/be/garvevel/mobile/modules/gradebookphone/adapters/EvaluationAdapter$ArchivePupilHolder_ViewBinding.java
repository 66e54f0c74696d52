/*
 * Wires the archive-pupil row's title text and circular avatar to the holder's fields by id and
 * clears them on unbind. A second unbind throws because the target is dropped on the first.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluationAdapter$ArchivePupilHolder_ViewBinding implements Unbinder {
  public EvaluationAdapter.ArchivePupilHolder target;

  @UiThread
  public EvaluationAdapter$ArchivePupilHolder_ViewBinding(EvaluationAdapter.ArchivePupilHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type under it, throws at once and names the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.ArchivePupilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.avatar = null;
  }
}
