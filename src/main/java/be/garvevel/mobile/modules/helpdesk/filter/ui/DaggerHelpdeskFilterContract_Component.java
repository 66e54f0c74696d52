/*
 * Keeps one AppComponent behind the HelpdeskFilterContract$Component interface: the constructor
 * stores it in a final field, and the nested Builder exposes a public appComponent field that
 * callers assign directly.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerHelpdeskFilterContract_Component implements HelpdeskFilterContract$Component {
    public final AppComponent appComponent;

    public DaggerHelpdeskFilterContract_Component(AppComponent appComponent, DaggerHelpdeskFilterContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The ...$1 argument is ignored; it only gives outside code a public way to reach the
         * private constructor.
         */
        public Builder(DaggerHelpdeskFilterContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
