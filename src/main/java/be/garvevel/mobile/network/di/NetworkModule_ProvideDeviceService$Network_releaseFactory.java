/*
 * Creates the device service from an HTTPClientFactory that is taken from its provider when get()
 * runs, not at construction, so the factory need not exist when this provider is wired.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.network.interfaces.HTTPClientFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideDeviceService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<HTTPClientFactory> httpClientFactoryProvider;

  public NetworkModule_ProvideDeviceService$Network_releaseFactory(NetworkModule module,
      Provider<HTTPClientFactory> httpClientFactoryProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public Object get() {
    // A null return from the module method fails here instead of reaching an injection site.
    return Objects.requireNonNull(module.provideDeviceService$Network_release(httpClientFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
