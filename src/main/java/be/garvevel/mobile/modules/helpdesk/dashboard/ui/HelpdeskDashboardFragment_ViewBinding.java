/*
 * Finds the dashboard's recycler view and title text view by id in a source view, checks each
 * type, and assigns them to the fragment's fields. Unbind nulls those fields so the views are no
 * longer held. The stored target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package be.garvevel.mobile.modules.helpdesk.dashboard.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskDashboardFragment_ViewBinding implements Unbinder {
    public HelpdeskDashboardFragment target;

    @UiThread
    public HelpdeskDashboardFragment_ViewBinding(HelpdeskDashboardFragment target, View source) {
        this.target = target;

        // When the id is missing or the view has another type, the lookup fails with an exception
        // naming the quoted field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpdeskDashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target here is what makes the check above reject a repeated unbind.
        this.target = null;

        target.mRecyclerView = null;
        target.titleTextView = null;
    }
}
