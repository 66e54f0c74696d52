/*
 * Live session states by ownership, plus full-sessions and unavailable-server cases.
 */
package be.garvevel.mobile.modules.live.session;

public enum LiveSessionState {
    OWNER_ACTIVE,
    OWNER_STARTED,
    NOT_OWNER_ACTIVE,
    NOT_OWNER_STARTED,
    SESSIONS_FULL,
    SERVERS_NOT_AVAILABLE
}
