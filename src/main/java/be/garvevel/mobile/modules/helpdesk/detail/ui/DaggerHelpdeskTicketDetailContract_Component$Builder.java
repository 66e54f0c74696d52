package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

/**
 * Builder that holds a public appComponent field for callers to assign. Its public constructor
 * accepts a ...$1 value, ignores it, and chains to the private no-argument constructor.
 */
public final class DaggerHelpdeskTicketDetailContract_Component$Builder {

    public AppComponent appComponent;

    public DaggerHelpdeskTicketDetailContract_Component$Builder(DaggerHelpdeskTicketDetailContract_Component$1 unused) {
        this();
    }

    private DaggerHelpdeskTicketDetailContract_Component$Builder() {
    }
}
