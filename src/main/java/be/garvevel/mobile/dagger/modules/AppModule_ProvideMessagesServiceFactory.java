/*
 * Assembles the messages service from eight dependencies, among them a session manager, a user
 * manager, a scheduler provider, a crash logger and an Otto Bus. It reads every provider on each
 * get() and passes the values in a fixed order to AppModule.provideMessagesService. The factory
 * keeps no state besides the module and the providers, so each get() call repeats the whole
 * lookup.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.IUserManager;
import be.garvevel.mobile.logging.interfaces.ICrashLogger;
import be.garvevel.mobile.services.retrofit.RetrofitMessagesService;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideMessagesServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<ISessionManager> sessionManagerProvider;
    public final Provider<IUserManager> userManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<ICrashLogger> crashLoggerProvider;
    /**
     * Bus comes from the Otto event library; this factory only forwards the instance the provider
     * returns.
     */
    public final Provider<Bus> busProvider;
    public final Provider<RetrofitMessagesService> serviceProvider;
    public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

    public AppModule_ProvideMessagesServiceFactory(
        AppModule module,
        Provider<ISessionManager> sessionManagerProvider,
        Provider<IUserManager> userManagerProvider,
        Provider<SchedulerProvider> schedulerProvider,
        Provider<Gson> gsonProvider,
        Provider<ICrashLogger> crashLoggerProvider,
        Provider<Bus> busProvider,
        Provider<RetrofitMessagesService> serviceProvider,
        Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider
    ) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.gsonProvider = gsonProvider;
        this.crashLoggerProvider = crashLoggerProvider;
        this.busProvider = busProvider;
        this.serviceProvider = serviceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    @Override
    public Object get() {
        // Arguments are fetched left to right, from the session manager through to the preferences
        // manager. A failing provider stops the sequence before the module is called. If
        // provideMessagesService returns null, this throws NullPointerException with the message
        // below, so null never reaches the caller.
        return Objects.requireNonNull(module.provideMessagesService(sessionManagerProvider.get(), userManagerProvider.get(),
                                                                    schedulerProvider.get(), gsonProvider.get(),
                                                                    crashLoggerProvider.get(), busProvider.get(),
                                                                    serviceProvider.get(),
                                                                    sharedPreferencesManagerProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
