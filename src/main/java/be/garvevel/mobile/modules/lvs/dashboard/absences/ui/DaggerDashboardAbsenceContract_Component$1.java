/*
 * Empty class with no members; the Builder's public constructor takes it as a parameter type.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui;

public class DaggerDashboardAbsenceContract_Component$1 {
}
