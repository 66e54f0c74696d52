/*
 * Binds the fragment's mRecyclerView to the R.id.recyclerView view; Utils.findRequiredViewAsType
 * fails with an exception if that view is missing or has the wrong type. unbind clears both the
 * field and the target, and a second call throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectGradesFragment_ViewBinding implements Unbinder {
    public ProjectGradesFragment target;

    @UiThread
    public ProjectGradesFragment_ViewBinding(ProjectGradesFragment projectGradesFragment, View view) {
        this.target = projectGradesFragment;
        projectGradesFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectGradesFragment projectGradesFragment = this.target;
        if (projectGradesFragment != null) {
            // Clearing target first is what makes a repeated unbind reach the exception.
            this.target = null;
            projectGradesFragment.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
