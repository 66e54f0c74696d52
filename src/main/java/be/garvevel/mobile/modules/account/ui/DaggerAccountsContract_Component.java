/*
 * Accounts screen component that keeps the given AppComponent in a final field; both its
 * constructor and its nested Builder's constructor are private.
 */
package be.garvevel.mobile.modules.account.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerAccountsContract_Component implements AccountsContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;


        private Builder() {

        }
    }

    private DaggerAccountsContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
