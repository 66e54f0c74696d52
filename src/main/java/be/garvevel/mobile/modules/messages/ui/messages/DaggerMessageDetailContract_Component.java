/*
 * Stores the application-wide AppComponent for the message detail component in a final field. The
 * nested Builder only carries a public appComponent field.
 */
package be.garvevel.mobile.modules.messages.ui.messages;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMessageDetailContract_Component
implements MessageDetailContract$Component {
    public final AppComponent appComponent;

    public DaggerMessageDetailContract_Component(AppComponent appComponent, DaggerMessageDetailContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * The marker parameter only gives this public constructor a signature apart from the
         * private no-argument one it chains to.
         */
        public Builder(DaggerMessageDetailContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
