/*
 * Creates the news service from a session manager, a RetrofitNewsService and a shared preferences
 * manager. Each get() asks the three providers in that order, passes the results to
 * AppModule.provideNewsService and returns the non-null result as Object.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.retrofit.RetrofitNewsService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideNewsServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<ISessionManager> sessionManagerProvider;
    public final Provider<RetrofitNewsService> serviceProvider;
    public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

    public AppModule_ProvideNewsServiceFactory(
        AppModule module,
        Provider<ISessionManager> sessionManagerProvider,
        Provider<RetrofitNewsService> serviceProvider,
        Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider
    ) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.serviceProvider = serviceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public Object get() {
        // No result is stored, so each call returns whatever provideNewsService builds from
        // freshly fetched provider values. A null return throws NullPointerException with the
        // message below.
        return Objects.requireNonNull(module.provideNewsService(sessionManagerProvider.get(), serviceProvider.get(),
                                                                sharedPreferencesManagerProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
