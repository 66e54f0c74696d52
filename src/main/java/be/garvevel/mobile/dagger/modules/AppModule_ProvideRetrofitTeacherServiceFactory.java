/*
 * Yields a RetrofitTeacherService per get() call: the stored Retrofit provider is resolved and its
 * result is passed into the module method.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitTeacherService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitTeacherServiceFactory implements Provider<RetrofitTeacherService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitTeacherServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitTeacherService get() {
    // Argument resolution happens on every get(), and a module method returning null makes
    // requireNonNull throw a NullPointerException instead.
    return Objects.requireNonNull(module.provideRetrofitTeacherService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
