/*
 * Today dashboard component that keeps the AppComponent from its private constructor in a final
 * field; its nested Builder has a public AppComponent field and a private constructor.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerDashboardTodayContract_Component implements DashboardTodayContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;


        private Builder() {

        }
    }

    private DaggerDashboardTodayContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
