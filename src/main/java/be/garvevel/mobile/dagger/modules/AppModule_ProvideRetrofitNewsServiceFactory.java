/*
 * Produces a RetrofitNewsService whenever get() is called, asking the Retrofit provider for an
 * instance and handing it to AppModule to build the service.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitNewsService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitNewsServiceFactory implements Provider<RetrofitNewsService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitNewsServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitNewsService get() {
    // A null result from provideRetrofitNewsService is rejected with a NullPointerException
    // carrying the quoted message, so injected callers never receive null.
    return Objects.requireNonNull(module.provideRetrofitNewsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
