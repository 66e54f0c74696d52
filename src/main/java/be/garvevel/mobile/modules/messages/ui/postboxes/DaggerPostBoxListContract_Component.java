/*
 * Keeps the AppComponent for the post box list component in a final field. The nested Builder
 * holds a mutable appComponent field.
 */
package be.garvevel.mobile.modules.messages.ui.postboxes;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerPostBoxListContract_Component
implements PostBoxListContract$Component {
    public final AppComponent appComponent;

    public DaggerPostBoxListContract_Component(AppComponent appComponent, DaggerPostBoxListContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Chains to the private no-argument constructor. The marker type keeps the two signatures
         * distinct.
         */
        public Builder(DaggerPostBoxListContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
