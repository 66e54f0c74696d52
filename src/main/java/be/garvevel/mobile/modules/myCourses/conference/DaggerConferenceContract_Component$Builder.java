/*
 * A builder holding a public appComponent field for the conference component. Its public
 * marker-taking constructor just chains to the private no-argument constructor.
 */
package be.garvevel.mobile.modules.myCourses.conference;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerConferenceContract_Component$Builder {
    public AppComponent appComponent;

    public DaggerConferenceContract_Component$Builder(DaggerConferenceContract_Component$1 marker) {
        this();
    }

    private DaggerConferenceContract_Component$Builder() {
    }
}
