/*
 * Empty class with no members; the Builder's public constructor takes it as a parameter type.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

public class DaggerHelpdeskTicketDetailContract_Component$1 {
}
