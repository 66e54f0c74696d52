/*
 * Supplies the notification handler from an Android Context, a user manager and a shared
 * preferences manager, each read from its provider on every get(). It passes them to
 * AppModule.provideNotificationHandler and refuses a null result.
 */
package be.garvevel.mobile.dagger.modules;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.IUserManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationHandlerFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<IUserManager> userManagerProvider;
    public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

    public AppModule_ProvideNotificationHandlerFactory(
        AppModule module,
        Provider<Context> contextProvider,
        Provider<IUserManager> userManagerProvider,
        Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public Object get() {
        // The Context is fetched first, then the user manager, then the preferences manager. If
        // provideNotificationHandler returns null, the call fails with NullPointerException rather
        // than handing null to the injection graph.
        return Objects.requireNonNull(module.provideNotificationHandler(contextProvider.get(), userManagerProvider.get(),
                                                                        sharedPreferencesManagerProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
