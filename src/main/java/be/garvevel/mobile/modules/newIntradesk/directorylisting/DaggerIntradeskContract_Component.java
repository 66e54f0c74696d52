/*
 * Stores the AppComponent for the intradesk directory listing component in a final field. The
 * nested Builder exposes a mutable appComponent field.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerIntradeskContract_Component
implements IntradeskContract$Component {
    public final AppComponent appComponent;

    public DaggerIntradeskContract_Component(AppComponent appComponent, DaggerIntradeskContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * The marker argument only selects this overload. It then runs the private no-argument
         * constructor.
         */
        public Builder(DaggerIntradeskContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
