/*
 * Creates the Retrofit instance from the HTTP client factory and a Gson instance. Its result has
 * the Retrofit type that the conference, live and Retrofit*Service providers in this package
 * consume.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.network.interfaces.HTTPClientFactory;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofit$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<HTTPClientFactory> httpClientFactoryProvider;

  public final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofit$Network_releaseFactory(NetworkModule module,
      Provider<HTTPClientFactory> httpClientFactoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Gson is passed in, so the JSON settings Retrofit uses come from whichever Gson binding the
    // graph supplies.
    return Objects.requireNonNull(module.provideRetrofit$Network_release(httpClientFactoryProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
