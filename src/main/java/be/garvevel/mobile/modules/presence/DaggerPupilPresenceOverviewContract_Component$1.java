/*
 * Empty class, used only as the type of the Builder constructor's ignored parameter.
 */
package be.garvevel.mobile.modules.presence;

public class DaggerPupilPresenceOverviewContract_Component$1 {}
