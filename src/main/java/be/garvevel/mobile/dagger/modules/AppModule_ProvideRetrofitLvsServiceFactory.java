/*
 * Supplies a RetrofitLvsService on request: each get() pulls a Retrofit from the injected provider
 * and passes it to the module's provider method.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitLvsService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitLvsServiceFactory implements Provider<RetrofitLvsService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitLvsServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitLvsService get() {
    // requireNonNull turns a null from the module method into a NullPointerException with the
    // quoted message, so get() never returns null.
    return Objects.requireNonNull(module.provideRetrofitLvsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
