/*
 * Supplies the preferences manager by passing an Android Context from its provider to
 * AppModule.providePreferencesManager on each get().
 */
package be.garvevel.mobile.dagger.modules;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesManagerFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public AppModule_ProvidePreferencesManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The raw Provider type returns Object, and a null result is turned into a
        // NullPointerException.
        return Objects.requireNonNull(module.providePreferencesManager(contextProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
