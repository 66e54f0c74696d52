/*
 * Builds the live service from the Retrofit instance supplied when get() runs; the module method
 * owns creation, and this class only wires the input and guards against a null result.
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLiveService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLiveService$Network_releaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideLiveService$Network_release(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
