/*
 * Implements PeriodContract$Component by storing the AppComponent passed to its constructor in a
 * public final field. The nested Builder exposes only an appComponent field, which stays null
 * until a caller assigns it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerPeriodContract_Component implements PeriodContract$Component {
    public final AppComponent appComponent;

    public DaggerPeriodContract_Component(AppComponent appComponent, DaggerPeriodContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * This public constructor delegates to the private one.
         */
        public Builder(DaggerPeriodContract_Component$1 unused) {
            this();
        }
    }
}
