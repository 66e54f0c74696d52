/*
 * Keeps one AppComponent behind the HelpdeskContentContract$Component interface: the constructor
 * stores it in a final field, and the nested Builder carries a public appComponent field that
 * callers set directly.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerHelpdeskContentContract_Component implements HelpdeskContentContract$Component {
    public final AppComponent appComponent;

    public DaggerHelpdeskContentContract_Component(AppComponent appComponent, DaggerHelpdeskContentContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The ...$1 argument only selects this public overload; its value is ignored and
         * construction goes to the private no-argument constructor.
         */
        public Builder(DaggerHelpdeskContentContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
