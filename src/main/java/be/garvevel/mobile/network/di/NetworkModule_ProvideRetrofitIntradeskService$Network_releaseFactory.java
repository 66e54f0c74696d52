/*
 * Derives the Retrofit intradesk service from the Retrofit instance when get() runs; the result is
 * one of the six inputs the SMSC service provider in this package expects.
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitIntradeskService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRetrofitIntradeskService$Network_releaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideRetrofitIntradeskService$Network_release(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
