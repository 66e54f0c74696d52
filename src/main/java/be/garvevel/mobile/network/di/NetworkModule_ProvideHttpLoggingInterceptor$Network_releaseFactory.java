/*
 * Returns the HTTP logging interceptor made by the module, with no dependencies to resolve; like
 * the other providers here, it rejects a null result with a NullPointerException.
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpLoggingInterceptor$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$Network_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideHttpLoggingInterceptor$Network_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
