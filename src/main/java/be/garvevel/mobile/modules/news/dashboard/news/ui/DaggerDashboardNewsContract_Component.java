/*
 * Keeps the AppComponent for the dashboard news component in a final field assigned once. The
 * nested Builder holds a public appComponent field.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerDashboardNewsContract_Component
implements DashboardNewsContract$Component {
    public final AppComponent appComponent;

    public DaggerDashboardNewsContract_Component(AppComponent appComponent, DaggerDashboardNewsContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Public constructor that chains to the private one. The marker type serves only to keep
         * the signatures apart.
         */
        public Builder(DaggerDashboardNewsContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
