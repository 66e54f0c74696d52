/*
 * Lists the three session kinds: live, parent contact and unknown.
 */
package be.garvevel.mobile.modules.live.models;

public enum SessionType {
    LIVE,
    PARENT_CONTACT,
    UNKNOWN
}
