/*
 * Builds the login service on demand from the AppModule and nine providers. Each get() pulls one
 * value from every provider and passes them to AppModule.provideLoginService, whose result must
 * not be null. Nothing is cached here, so each call repeats all nine lookups and the module call.
 * Whether callers end up sharing one instance depends on the providers and the module.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.IUserManager;
import be.garvevel.mobile.network.interfaces.DeviceService;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.interfaces.IOAuthService;
import be.garvevel.mobile.services.interfaces.IHomePageService;
import be.garvevel.mobile.services.interfaces.IMessagesService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideLoginServiceFactory implements Provider {
    public final AppModule module;
    /**
     * The nine provider fields are read only inside get(). They are passed to provideLoginService
     * in the same order in which they are declared here.
     */
    public final Provider<IUserManager> userManagerProvider;
    public final Provider<ISessionManager> sessionManagerProvider;
    public final Provider<IHomePageService> homePageServiceProvider;
    public final Provider<IMessagesService> messagesServiceProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<IOAuthService> oAuthServiceProvider;
    public final Provider<DeviceService> deviceServiceProvider;
    public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;
    public final Provider<HTTPClientFactory> httpClientFactoryProvider;

    public AppModule_ProvideLoginServiceFactory(
        AppModule module,
        Provider<IUserManager> userManagerProvider,
        Provider<ISessionManager> sessionManagerProvider,
        Provider<IHomePageService> homePageServiceProvider,
        Provider<IMessagesService> messagesServiceProvider,
        Provider<SchedulerProvider> schedulerProvider,
        Provider<IOAuthService> oAuthServiceProvider,
        Provider<DeviceService> deviceServiceProvider,
        Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider,
        Provider<HTTPClientFactory> httpClientFactoryProvider
    ) {
        // The constructor only stores references and calls no provider, so building this factory
        // creates no dependency yet. A null provider shows up only when get() runs, as a
        // NullPointerException.
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.homePageServiceProvider = homePageServiceProvider;
        this.messagesServiceProvider = messagesServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.oAuthServiceProvider = oAuthServiceProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
    }

    @Override
    public Object get() {
        // Java evaluates these arguments left to right, so the user manager is fetched first and
        // the HTTP client factory last. If any provider throws, the later providers and the module
        // method are never reached. A null from provideLoginService becomes a NullPointerException
        // carrying this message.
        return Objects.requireNonNull(module.provideLoginService(userManagerProvider.get(), sessionManagerProvider.get(),
                                                                 homePageServiceProvider.get(), messagesServiceProvider.get(),
                                                                 schedulerProvider.get(), oAuthServiceProvider.get(),
                                                                 deviceServiceProvider.get(), sharedPreferencesManagerProvider.get(),
                                                                 httpClientFactoryProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
