/*
 * Implements GradebooksContract$Component by storing the AppComponent passed to its constructor in
 * a public final field. The nested Builder exposes only an appComponent field, which stays null
 * until a caller assigns it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerGradebooksContract_Component implements GradebooksContract$Component {
    public final AppComponent appComponent;

    public DaggerGradebooksContract_Component(AppComponent appComponent, DaggerGradebooksContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * This public constructor delegates to the private one.
         */
        public Builder(DaggerGradebooksContract_Component$1 unused) {
            this();
        }
    }
}
