/*
 * Empty type that serves as the Builder's public constructor parameter.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui;

public class DaggerDashboardFutureTasksAndTestsContract_Component$1 {
    public DaggerDashboardFutureTasksAndTestsContract_Component$1(){
    }
}
