/*
 * Implements the multi-layout contract's component over an AppComponent passed to its private
 * constructor, and exposes that component's shared-preferences manager.
 */
package be.garvevel.mobile.multilayout;

import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.dagger.components.AppComponent;

import java.util.Objects;

public final class DaggerSMSCMultiLayoutContract_Component implements SMSCMultiLayoutContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }
    }

    private DaggerSMSCMultiLayoutContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public ISharedPreferencesManager getSharedPreferencesManager() {
        // Throws a NullPointerException with this message when the app component returns null, so
        // callers never receive a null manager.
        return Objects.requireNonNull(this.appComponent.sharedPreferencesManager(), "Cannot return null from a non-@Nullable component method");
    }
}
