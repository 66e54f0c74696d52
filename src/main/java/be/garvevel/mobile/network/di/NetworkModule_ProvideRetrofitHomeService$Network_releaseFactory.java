/*
 * Derives the Retrofit home service from the Retrofit instance when get() runs; the result is one
 * of the six inputs the SMSC service provider in this package expects.
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitHomeService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRetrofitHomeService$Network_releaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideRetrofitHomeService$Network_release(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
