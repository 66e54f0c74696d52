/*
 * Produces the download utility object, which the module builds from an HTTP client factory and a
 * scheduler provider. Both inputs are fetched inside get(), in that order, and the module's result
 * is checked for null before it is returned.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideDownloadUtils$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<HTTPClientFactory> httpClientFactoryProvider;

  /**
   * This is a Provider of a SchedulerProvider; get() unwraps one level before the module receives
   * it.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  public NetworkModule_ProvideDownloadUtils$Network_releaseFactory(NetworkModule module,
      Provider<HTTPClientFactory> httpClientFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideDownloadUtils$Network_release(httpClientFactoryProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
