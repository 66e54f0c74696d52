/*
 * An empty class with no members; the dashboard Builder accepts it as a constructor argument type.
 */
package be.garvevel.mobile.modules.dashboard;

public class DaggerDashboardContract_Component$1 {
}
