/*
 * Finds the sticky class-name header's title TextView by id when constructed and drops it in
 * unbind, which throws if it has already run.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectPupilRecyclerAdapter$StickyHeaderHolder_ViewBinding implements Unbinder {
    public ProjectPupilRecyclerAdapter.StickyHeaderHolder target;

    @UiThread
    public ProjectPupilRecyclerAdapter$StickyHeaderHolder_ViewBinding(ProjectPupilRecyclerAdapter.StickyHeaderHolder target2, View source) {
        this.target = target2;
        // The lookup throws if the inflated header lacks a TextView with this id.
        target2.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectPupilRecyclerAdapter.StickyHeaderHolder target2 = this.target;
        // Only the first unbind gets a non-null target; later calls reach the exception.
        if (target2 != null) {
            this.target = null;
            target2.title = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
