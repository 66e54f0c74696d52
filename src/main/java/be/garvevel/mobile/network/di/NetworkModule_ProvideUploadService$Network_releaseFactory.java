/*
 * Hands out an UploadService by taking a Retrofit instance from the injected provider and passing
 * it to the module's provide method. Each get() call runs that method again, so this class keeps
 * no instance of its own.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.network.services.UploadService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUploadService$Network_releaseFactory
    implements Provider<UploadService> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUploadService$Network_releaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadService get() {
    UploadService provided =
        module.provideUploadService$Network_release(retrofitProvider.get());
    // A null from the module method fails here, at the point where the dependency is resolved,
    // rather than later where the service is used.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
