/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package be.garvevel.mobile.common.mvp;

/**
 * Told when the user pulls a list to refresh it.
 */
public interface RefreshListener {
    void onRefresh();
}
