/*
 * Turns the Retrofit instance from its provider into the Retrofit account service through the
 * module method; the account service provider in this package then takes this service as one of
 * its five inputs.
 */
package be.garvevel.mobile.network.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitAccountService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRetrofitAccountService$Network_releaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideRetrofitAccountService$Network_release(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
