/*
 * Supplies the grades service by passing the session manager, the Retrofit grades service and the
 * preferences manager to AppModule.provideGradesService.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.retrofit.RetrofitGradesService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideGradesServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitGradesService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Keeps only references to the module and the providers; nothing is built until get is called.
   */
  public AppModule_ProvideGradesServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitGradesService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    // The three providers are asked on every call, in this order; a null from the module method
    // ends in a NullPointerException with the message.
    return Objects.requireNonNull(module.provideGradesService(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
