/*
 * Creates the message concepts service from an Android Context, a Gson instance and a session
 * manager. Each get() asks every provider once and passes the values to
 * AppModule.provideMessageConceptsService, and a null result is rejected.
 */
package be.garvevel.mobile.dagger.modules;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.ISessionManager;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideMessageConceptsServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<ISessionManager> sessionManagerProvider;

    public AppModule_ProvideMessageConceptsServiceFactory(
        AppModule module,
        Provider<Context> contextProvider,
        Provider<Gson> gsonProvider,
        Provider<ISessionManager> sessionManagerProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get() {
        // Because the Provider is raw, callers receive an Object and must cast it to the type that
        // provideMessageConceptsService returns.
        return Objects.requireNonNull(module.provideMessageConceptsService(contextProvider.get(), gsonProvider.get(),
                                                                           sessionManagerProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
