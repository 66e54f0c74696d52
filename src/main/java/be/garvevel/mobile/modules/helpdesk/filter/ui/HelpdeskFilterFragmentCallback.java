/*
 * Adapts the fragment to two listener roles. As a refresh listener, onRefresh forces a reload
 * through loadData(true), and as an adapter listener it only carries the fragment, which the
 * adapter's click handler reads.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.modules.helpdesk.filter.adapters.HelpdeskFilterAdapter;

/**
 * Serves the fragment both as refresh listener and as adapter listener.
 */
public final class HelpdeskFilterFragmentCallback implements RefreshListener, HelpdeskFilterAdapter.Listener {
    public final HelpdeskFilterFragment fragment;

    @Override
    public void onRefresh() {
        HelpdeskFilterFragment helpdeskFilterFragment = this.fragment;
        helpdeskFilterFragment.loadData(true);
    }

    public HelpdeskFilterFragmentCallback(HelpdeskFilterFragment helpdeskFilterFragment, int i) {
        this.fragment = helpdeskFilterFragment;
    }
}
