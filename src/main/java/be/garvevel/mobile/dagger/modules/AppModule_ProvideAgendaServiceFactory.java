/*
 * Supplies the agenda service by passing the session manager, the Retrofit agenda service and the
 * preferences manager to AppModule.provideAgendaService.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.retrofit.RetrofitAgendaService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAgendaServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitAgendaService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get runs, so building
   * this object triggers no work.
   */
  public AppModule_ProvideAgendaServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitAgendaService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    // Dependencies are pulled in the order the module method declares them; a null from the module
    // throws a NullPointerException with the message.
    return Objects.requireNonNull(module.provideAgendaService(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
