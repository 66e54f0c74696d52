/*
 * Account form component that holds the AppComponent it receives through a private constructor,
 * alongside a nested Builder with a public AppComponent field and a private constructor.
 */
package be.garvevel.mobile.modules.account.ui.form;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerAccountFormContract_Component implements AccountFormContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;


        private Builder() {

        }
    }

    private DaggerAccountFormContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
