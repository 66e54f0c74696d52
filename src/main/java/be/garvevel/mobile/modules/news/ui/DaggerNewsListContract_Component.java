/*
 * Stores the AppComponent for the news list component in a final field. The nested Builder carries
 * a mutable appComponent field.
 */
package be.garvevel.mobile.modules.news.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerNewsListContract_Component
implements NewsListContract$Component {
    public final AppComponent appComponent;

    public DaggerNewsListContract_Component(AppComponent appComponent, DaggerNewsListContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Delegates to the private no-argument constructor. The marker parameter just
         * distinguishes the overload.
         */
        public Builder(DaggerNewsListContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
