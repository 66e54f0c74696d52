/*
 * Hands out a UserCardService by taking a Retrofit instance from the injected provider and passing
 * it to the module's provide method. Each get() call repeats that work, and nothing is cached
 * between calls.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.network.services.UserCardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserCardService$Network_releaseFactory
    implements Provider<UserCardService> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserCardService$Network_releaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserCardService get() {
    UserCardService provided =
        module.provideUserCardService$Network_release(retrofitProvider.get());
    // A null from the module method is rejected at once, so no consumer receives a missing
    // service.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
