/*
 * Implements the SMSC dashboard contract's Component by keeping the AppComponent given to its
 * constructor in a public final field. The nested Builder has only a private constructor, so only
 * code inside the enclosing class can create one.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerSMSCDashboardContract_Component implements SMSCDashboardContract.Component {
    public final AppComponent appComponent;

    public DaggerSMSCDashboardContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }
    }
}
