/*
 * Connects a project row holder to its inflated row. The constructor fills all six view fields
 * from the row by id, and unbind releases them along with the holder, so each binding can be
 * cleared only once.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectProjectRecylerAdapter$Holder_ViewBinding implements Unbinder {
    public ProjectProjectRecylerAdapter.Holder target;

    @UiThread
    public ProjectProjectRecylerAdapter$Holder_ViewBinding(ProjectProjectRecylerAdapter.Holder target2, View source) {
        this.target = target2;
        // Each lookup throws if the id is absent or the view is not of the requested class, so the
        // row layout must provide every one of these six views.
        target2.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target2.title = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_title, "field 'title'", TextView.class);
        target2.date = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_date, "field 'date'", TextView.class);
        target2.max = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_max, "field 'max'", TextView.class);
        target2.check = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_check, "field 'check'", ImageView.class);
        target2.eye = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_eye, "field 'eye'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectProjectRecylerAdapter.Holder target2 = this.target;
        // A null target means unbind already ran; a second call skips the clearing and reaches the
        // exception below.
        if (target2 != null) {
            this.target = null;
            target2.icon = null;
            target2.title = null;
            target2.date = null;
            target2.max = null;
            target2.check = null;
            target2.eye = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
