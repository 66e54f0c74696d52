/*
 * Produces the LVS service from a session manager, a grades service, a RetrofitLvsService, a Gson
 * instance and a shared preferences manager. Each of these is taken from its provider on every
 * get() and passed to AppModule.provideLvsService. The result is checked for null before it is
 * returned as a plain Object.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.interfaces.IGradesService;
import be.garvevel.mobile.services.retrofit.RetrofitLvsService;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideLvsServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<ISessionManager> sessionManagerProvider;
    public final Provider<IGradesService> gradesServiceProvider;
    /**
     * Despite its general name, this provider supplies the RetrofitLvsService, which is passed
     * third to the module method.
     */
    public final Provider<RetrofitLvsService> serviceProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

    public AppModule_ProvideLvsServiceFactory(
        AppModule module,
        Provider<ISessionManager> sessionManagerProvider,
        Provider<IGradesService> gradesServiceProvider,
        Provider<RetrofitLvsService> serviceProvider,
        Provider<Gson> gsonProvider,
        Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider
    ) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.gradesServiceProvider = gradesServiceProvider;
        this.serviceProvider = serviceProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public Object get() {
        // The five providers are called in the order written. An exception from any of them stops
        // the rest and skips the module call, and a null result becomes a NullPointerException.
        return Objects.requireNonNull(module.provideLvsService(sessionManagerProvider.get(), gradesServiceProvider.get(),
                                                               serviceProvider.get(), gsonProvider.get(),
                                                               sharedPreferencesManagerProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
