/*
 * Holds the AppComponent for the parent contact live session component in a final field, set once
 * by the constructor. The nested Builder carries a public appComponent field.
 */
package be.garvevel.mobile.modules.parentcontact.session;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerParentContactLiveSessionContract_Component
implements ParentContactLiveSessionContract$Component {
    public final AppComponent appComponent;

    public DaggerParentContactLiveSessionContract_Component(AppComponent appComponent, DaggerParentContactLiveSessionContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * The marker argument only gives this public overload its own signature before it chains
         * to the private constructor.
         */
        public Builder(DaggerParentContactLiveSessionContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
