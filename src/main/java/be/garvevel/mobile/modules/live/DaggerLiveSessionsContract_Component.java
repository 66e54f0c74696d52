/*
 * Keeps one AppComponent behind the LiveSessionsContract$Component interface: the constructor
 * stores it in a final field, and the nested Builder exposes a public appComponent field that
 * callers assign directly.
 */
package be.garvevel.mobile.modules.live;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerLiveSessionsContract_Component implements LiveSessionsContract$Component {
    public final AppComponent appComponent;

    public DaggerLiveSessionsContract_Component(AppComponent appComponent, DaggerLiveSessionsContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The ...$1 argument is ignored; it only gives outside code a public way to reach the
         * private constructor.
         */
        public Builder(DaggerLiveSessionsContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
