/*
 * Supplies the courses service by passing the session manager, the Retrofit courses service, a
 * scheduler provider and the preferences manager to AppModule.provideCoursesService.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.retrofit.RetrofitCoursesService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideCoursesServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitCoursesService> serviceProvider;

  /**
   * Holds a Provider of SchedulerProvider; its get yields the SchedulerProvider that is passed on
   * to the module.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Stores the module and the four providers only; no dependency is created here.
   */
  public AppModule_ProvideCoursesServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitCoursesService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    // All four providers are asked on each call, in this order; a null result from the module
    // raises a NullPointerException with the message.
    return Objects.requireNonNull(module.provideCoursesService(sessionManagerProvider.get(), serviceProvider.get(), schedulerProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
