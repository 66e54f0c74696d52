/*
 * Binds the five layout views of HelpdeskOverviewFragment to its public fields and later clears
 * them. The constructor looks up each required view by id and type from the given root view, and
 * unbind sets the same fields back to null.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HelpdeskOverviewFragment_ViewBinding implements Unbinder {
    public HelpdeskOverviewFragment target;

    /**
     * Each lookup fails at once if the id is missing or the view has a different type; the quoted
     * field name is used in that error message.
     */
    @UiThread
    public HelpdeskOverviewFragment_ViewBinding(HelpdeskOverviewFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mFabEmpty = Utils.findRequiredViewAsType(source, R.id.fab_empty, "field 'mFabEmpty'", FloatingActionButton.class);
        target.emptyMessageView = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessageView'", TextView.class);
    }

    /**
     * unbind may be called only once. The target reference is cleared before the fields are
     * nulled, so a second call finds null and throws, and no view references are kept after the
     * views are destroyed.
     */
    @Override
    @CallSuper
    public void unbind() {
        HelpdeskOverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mFab = null;
        target.mFabEmpty = null;
        target.emptyMessageView = null;
    }
}
