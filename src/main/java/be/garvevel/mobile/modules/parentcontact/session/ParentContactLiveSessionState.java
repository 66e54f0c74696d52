/*
 * Live parent contact session states, split by ownership, plus a servers-unavailable state.
 */
package be.garvevel.mobile.modules.parentcontact.session;

public enum ParentContactLiveSessionState {
    OWNER_ACTIVE,
    OWNER_STARTED,
    NOT_OWNER_ACTIVE,
    NOT_OWNER_STARTED,
    SERVERS_NOT_AVAILABLE;

    ParentContactLiveSessionState() {
    }
}
