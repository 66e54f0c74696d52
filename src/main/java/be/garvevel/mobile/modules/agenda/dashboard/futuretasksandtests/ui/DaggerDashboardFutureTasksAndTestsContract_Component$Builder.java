/*
 * Builder holding an AppComponent for the future tasks and tests dashboard component; its public
 * constructor discards its marker argument and delegates to the private constructor.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerDashboardFutureTasksAndTestsContract_Component$Builder {
    public AppComponent appComponent;


    public DaggerDashboardFutureTasksAndTestsContract_Component$Builder(DaggerDashboardFutureTasksAndTestsContract_Component$1 unused) {
        this();
    }

    private DaggerDashboardFutureTasksAndTestsContract_Component$Builder() {

    }
}
