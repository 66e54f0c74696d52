/*
 * Stores the AppComponent passed to its public constructor behind MenuContract.Component. The
 * nested Builder has a public appComponent field but only a private constructor, so only code
 * inside this class can create one.
 */
package be.garvevel.mobile.modules.menu;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMenuContract_Component implements MenuContract.Component {
    public final AppComponent appComponent;

    public DaggerMenuContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        private Builder() {
        }
    }
}
