/*
 * Supplies the introlution service by handing the RetrofitIntrolutionService from its provider to
 * AppModule.provideIntrolutionService.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitIntrolutionService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideIntrolutionServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<RetrofitIntrolutionService> serviceProvider;

  public AppModule_ProvideIntrolutionServiceFactory(AppModule module,
      Provider<RetrofitIntrolutionService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    // The Retrofit service is fetched anew on each call; a null result from the module throws a
    // NullPointerException with the message.
    return Objects.requireNonNull(module.provideIntrolutionService(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
