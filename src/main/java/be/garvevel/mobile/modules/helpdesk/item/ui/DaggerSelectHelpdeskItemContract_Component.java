/*
 * Keeps one AppComponent behind the SelectHelpdeskItemContract$Component interface: the
 * constructor stores it in a final field, and the nested Builder exposes a public appComponent
 * field that callers assign directly.
 */
package be.garvevel.mobile.modules.helpdesk.item.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerSelectHelpdeskItemContract_Component implements SelectHelpdeskItemContract$Component {
    public final AppComponent appComponent;

    public DaggerSelectHelpdeskItemContract_Component(AppComponent appComponent, DaggerSelectHelpdeskItemContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The ...$1 argument is ignored; it only gives outside code a public way to reach the
         * private no-argument constructor.
         */
        public Builder(DaggerSelectHelpdeskItemContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
