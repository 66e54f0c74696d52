/*
 * Attaches the project summary header of the pupils list to its views. The constructor finds the
 * clickable project area plus the check, eye, max, title and date views by id, and unbind clears
 * all of them together with the target. A second unbind throws IllegalStateException.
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

public class ProjectPupilRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public ProjectPupilRecyclerAdapter.HeaderHolder target;

    @UiThread
    public ProjectPupilRecyclerAdapter$HeaderHolder_ViewBinding(ProjectPupilRecyclerAdapter.HeaderHolder target2, View source) {
        this.target = target2;
        // This view is looked up as a plain View, so any view class may carry the id; the adapter
        // only sets a click listener on it.
        target2.evaluationProject = Utils.findRequiredView(source, R.id.evaluation_project, "field 'evaluationProject'");
        target2.check = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_check, "field 'check'", ImageView.class);
        target2.eye = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_eye, "field 'eye'", ImageView.class);
        target2.max = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_max, "field 'max'", TextView.class);
        target2.title = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'title'", TextView.class);
        target2.date = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_date, "field 'date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectPupilRecyclerAdapter.HeaderHolder target2 = this.target;
        if (target2 != null) {
            // Clearing the target first means a repeated unbind finds null and throws instead of
            // running again.
            this.target = null;
            target2.evaluationProject = null;
            target2.check = null;
            target2.eye = null;
            target2.max = null;
            target2.title = null;
            target2.date = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
