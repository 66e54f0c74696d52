/*
 * Hands out the certificate pinner built by NetworkModule, which needs no inputs, so this provider
 * only keeps the module and defers the call until get().
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideCertificatePinner$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public NetworkModule_ProvideCertificatePinner$Network_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideCertificatePinner$Network_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
