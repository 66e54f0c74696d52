/*
 * Keeps the AppComponent handed to the directory listing component in a final field. The nested
 * Builder only exposes a mutable appComponent field.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerDirectoryListingContract_Component
implements DirectoryListingContract$Component {
    public final AppComponent appComponent;

    public DaggerDirectoryListingContract_Component(AppComponent appComponent, DaggerDirectoryListingContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Public entry point for creating the builder. The marker argument distinguishes it from
         * the private no-argument constructor it delegates to.
         */
        public Builder(DaggerDirectoryListingContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
