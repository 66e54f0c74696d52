/*
 * Builds the OAuth service from an HTTP client factory, a user manager, an Android context and a
 * language manager, all read from providers when get() runs. Unlike the Retrofit-backed services
 * in this package, it takes no Retrofit instance and is wired straight from the HTTP client
 * factory.
 */
package be.garvevel.mobile.network.di;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.ILanguageManager;
import be.garvevel.mobile.core.interfaces.IUserManager;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideOAuthService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<HTTPClientFactory> httpClientFactoryProvider;

  public final Provider<IUserManager> userManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ILanguageManager> languageManagerProvider;

  public NetworkModule_ProvideOAuthService$Network_releaseFactory(NetworkModule module,
      Provider<HTTPClientFactory> httpClientFactoryProvider,
      Provider<IUserManager> userManagerProvider, Provider<Context> contextProvider,
      Provider<ILanguageManager> languageManagerProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.contextProvider = contextProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public Object get() {
    // The four providers are called left to right before the module method runs; an exception in
    // any of them stops the call, and no service is returned.
    return Objects.requireNonNull(module.provideOAuthService$Network_release(httpClientFactoryProvider.get(), userManagerProvider.get(), contextProvider.get(), languageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
