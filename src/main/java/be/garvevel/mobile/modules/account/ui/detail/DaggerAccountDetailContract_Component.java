/*
 * Account detail component that stores the AppComponent passed to its private constructor; the
 * nested Builder has its own public AppComponent field and a private constructor.
 */
package be.garvevel.mobile.modules.account.ui.detail;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerAccountDetailContract_Component implements AccountDetailContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;


        private Builder() {

        }
    }

    private DaggerAccountDetailContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
