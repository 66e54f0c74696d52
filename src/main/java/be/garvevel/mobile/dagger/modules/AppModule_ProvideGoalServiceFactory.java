/*
 * Supplies the goal service by handing a Retrofit instance, taken from its provider, to
 * AppModule.provideGoalService.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideGoalServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideGoalServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // The Retrofit instance is fetched on each call; a null from the module throws a
    // NullPointerException.
    return Objects.requireNonNull(module.provideGoalService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
