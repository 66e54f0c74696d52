/*
 * Forwards each SwipeRefreshLayout pull-to-refresh gesture to the RefreshListener given at
 * construction.
 */
package be.garvevel.mobile.mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.common.mvp.RefreshListener;

public class BaseMvpLceeDialogFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshListener listener;

    public BaseMvpLceeDialogFragmentRefreshListener(BaseMvpLceeDialogFragment fragment, RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // No null check, so listener must be non-null by the time a refresh fires.
        this.listener.onRefresh();
    }
}
