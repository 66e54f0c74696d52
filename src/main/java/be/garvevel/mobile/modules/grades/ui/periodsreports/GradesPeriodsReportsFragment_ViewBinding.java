/*
 * Binds and unbinds the fragment's RecyclerView. The constructor finds R.id.recyclerView in the
 * source view and stores it in mRecyclerView; unbind nulls that field and the stored target.
 */
package be.garvevel.mobile.modules.grades.ui.periodsreports;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradesPeriodsReportsFragment_ViewBinding implements Unbinder {
    public GradesPeriodsReportsFragment target;

    @UiThread
    public GradesPeriodsReportsFragment_ViewBinding(GradesPeriodsReportsFragment target, View source) {
        this.target = target;

        // The lookup fails if no RecyclerView with this id is found in the source view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradesPeriodsReportsFragment target = this.target;
        // Unbinding twice throws, since the first call sets target to null; the local copy lets
        // the field be cleared before the view reference is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
