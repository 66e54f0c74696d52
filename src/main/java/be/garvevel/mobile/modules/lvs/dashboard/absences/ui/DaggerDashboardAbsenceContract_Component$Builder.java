package be.garvevel.mobile.modules.lvs.dashboard.absences.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

/**
 * Builder holding a public appComponent field. Its public constructor accepts a ...$1 value,
 * ignores it, and chains to the private no-argument constructor.
 */
public final class DaggerDashboardAbsenceContract_Component$Builder {

    public AppComponent appComponent;

    public DaggerDashboardAbsenceContract_Component$Builder(DaggerDashboardAbsenceContract_Component$1 unused) {
        this();
    }

    private DaggerDashboardAbsenceContract_Component$Builder() {
    }
}
