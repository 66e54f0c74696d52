package be.garvevel.mobile.modules.menu;

import be.garvevel.mobile.dagger.components.AppComponent;

/**
 * Component for the menu that reads its dependencies from the shared AppComponent it is given.
 */
public final class DaggerMenuContract_Component implements MenuContract$Component {
    public final AppComponent appComponent;

    /**
     * The second argument is only a marker type and is never read; any value works.
     */
    public DaggerMenuContract_Component(AppComponent appComponent, DaggerMenuContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The marker argument is ignored, so this behaves like the private no-argument
         * constructor.
         */
        public Builder(DaggerMenuContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
