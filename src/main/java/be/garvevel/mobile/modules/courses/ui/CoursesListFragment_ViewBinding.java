/*
 * Binds CoursesListFragment's RecyclerView for ButterKnife: the constructor finds
 * R.id.recyclerView in the source view, and unbind clears both the field and the target.
 */
package be.garvevel.mobile.modules.courses.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoursesListFragment_ViewBinding implements Unbinder {
    public CoursesListFragment target;

    @UiThread
    public CoursesListFragment_ViewBinding(CoursesListFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or is not a RecyclerView; the quoted field name appears in
        // that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursesListFragment target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
