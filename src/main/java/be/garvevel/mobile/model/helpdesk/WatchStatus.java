/*
 * Two-state value telling whether something is watched or not.
 */
package be.garvevel.mobile.model.helpdesk;

public enum WatchStatus
{
    WATCHING, NOT_WATCHING
}
