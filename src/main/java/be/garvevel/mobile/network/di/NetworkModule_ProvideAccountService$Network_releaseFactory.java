/*
 * Supplies the account service on demand by taking five dependencies from their providers and
 * passing them, in a fixed order, to NetworkModule.provideAccountService$Network_release. The
 * class holds the providers, not their values, so nothing is built until get() runs. Each call to
 * get() asks every provider again; whether that yields fresh or shared objects depends on how each
 * provider is scoped. A null result from the module method becomes a NullPointerException.
 */
package be.garvevel.mobile.network.di;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitAccountService;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideAccountService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitAccountService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<HTTPClientFactory> httpClientFactoryProvider;

  public NetworkModule_ProvideAccountService$Network_releaseFactory(NetworkModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitAccountService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Context> contextProvider, Provider<HTTPClientFactory> httpClientFactoryProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.contextProvider = contextProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public Object get() {
    // The arguments are resolved left to right, session manager first, before the module method is
    // entered, so an exception in any provider aborts the call. Because the Provider type is raw,
    // callers receive Object and must cast.
    return Objects.requireNonNull(module.provideAccountService$Network_release(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get(), contextProvider.get(), httpClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
