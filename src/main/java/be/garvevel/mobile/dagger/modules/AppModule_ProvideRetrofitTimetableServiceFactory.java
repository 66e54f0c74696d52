/*
 * Resolves a Retrofit from its provider on each get() and lets AppModule turn it into the
 * RetrofitTimetableService that this factory returns.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitTimetableService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitTimetableServiceFactory implements Provider<RetrofitTimetableService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitTimetableServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitTimetableService get() {
    // The module's result goes through requireNonNull, so a null service raises a
    // NullPointerException with the quoted message rather than reaching callers.
    return Objects.requireNonNull(module.provideRetrofitTimetableService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
