/*
 * Creates the RetrofitUploadService by resolving a Retrofit from the stored provider and
 * delegating construction to the module on every get() call.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.network.interfaces.retrofit.RetrofitUploadService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitUploadServiceFactory implements Provider<RetrofitUploadService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitUploadServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitUploadService get() {
    // If provideRetrofitUploadService gives back null, requireNonNull throws a
    // NullPointerException with the quoted message instead of returning it.
    return Objects.requireNonNull(module.provideRetrofitUploadService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
