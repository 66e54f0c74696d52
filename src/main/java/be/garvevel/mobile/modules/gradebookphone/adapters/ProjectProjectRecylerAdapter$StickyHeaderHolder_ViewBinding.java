/*
 * Binds the sticky group header holder's title TextView by id in the constructor and clears it in
 * unbind; calling unbind twice throws.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectProjectRecylerAdapter$StickyHeaderHolder_ViewBinding implements Unbinder {
    public ProjectProjectRecylerAdapter.StickyHeaderHolder target;

    @UiThread
    public ProjectProjectRecylerAdapter$StickyHeaderHolder_ViewBinding(ProjectProjectRecylerAdapter.StickyHeaderHolder target2, View source) {
        this.target = target2;
        // The header layout must have a TextView with this id, or construction fails.
        target2.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectProjectRecylerAdapter.StickyHeaderHolder target2 = this.target;
        // Dropping the target first makes any later unbind see null and throw, which makes the
        // binding single-use.
        if (target2 != null) {
            this.target = null;
            target2.title = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
