/*
 * Builder holding an AppComponent reference; neither constructor sets it, so appComponent starts
 * null.
 */
package be.garvevel.mobile.modules.presence;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerPupilPresenceOverviewContract_Component$Builder {
    public AppComponent appComponent;

    /**
     * The argument is ignored; this constructor just delegates to the empty private one.
     */
    public DaggerPupilPresenceOverviewContract_Component$Builder(DaggerPupilPresenceOverviewContract_Component$1 o) {
      this();
    }

    private DaggerPupilPresenceOverviewContract_Component$Builder() {
      
    }
}
