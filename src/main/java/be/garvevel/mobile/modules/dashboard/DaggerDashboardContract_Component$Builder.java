/*
 * Holds a public appComponent field for the dashboard component. The public constructor takes the
 * empty marker class and delegates to the private no-argument constructor, so appComponent starts
 * out null.
 */
package be.garvevel.mobile.modules.dashboard;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerDashboardContract_Component$Builder {
    public AppComponent appComponent;

    private DaggerDashboardContract_Component$Builder() {
    }

    public DaggerDashboardContract_Component$Builder(DaggerDashboardContract_Component$1 unused) {
        this();
    }
}
