/*
 * Assembles an ITimetableService from a session manager, the Retrofit timetable service and a
 * shared preferences manager, each taken from its own provider and passed to the module's
 * provideTimetableService. The class keeps no state beyond the four injected references, so each
 * get() repeats the whole resolution.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.interfaces.ITimetableService;
import be.garvevel.mobile.services.retrofit.RetrofitTimetableService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTimetableServiceFactory implements Provider<ITimetableService> {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  /**
   * Normally fed by AppModule_ProvideRetrofitTimetableServiceFactory, which in turn resolves a
   * Retrofit on each call.
   */
  public final Provider<RetrofitTimetableService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  public AppModule_ProvideTimetableServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitTimetableService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ITimetableService get() {
    // The three arguments are fetched left to right in the module method's parameter order; if
    // provideTimetableService returns null, requireNonNull throws a NullPointerException with the
    // quoted message.
    return Objects.requireNonNull(module.provideTimetableService(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
