/*
 * Constants are lowercase, so name() yields exactly "active" or "started".
 */
package be.garvevel.mobile.model.live;

public enum SessionState
{
    active,
    started
}
