/*
 * Supplies the gradebook service by passing seven dependencies, the Retrofit gradebook service, a
 * scheduler provider, Gson, the crash logger, the Otto bus, the session manager and the
 * preferences manager, to AppModule.provideGradebookService.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.logging.interfaces.ICrashLogger;
import be.garvevel.mobile.services.retrofit.RetrofitGradebookService;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideGradebookServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<RetrofitGradebookService> serviceProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<ICrashLogger> crashLoggerProvider;

  /**
   * An Otto Bus from com.squareup.otto, whose instance get passes straight to the module.
   */
  public final Provider<Bus> busProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Only stores the module and the seven providers; each dependency is created or looked up later,
   * when get runs.
   */
  public AppModule_ProvideGradebookServiceFactory(AppModule module,
      Provider<RetrofitGradebookService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Gson> gsonProvider,
      Provider<ICrashLogger> crashLoggerProvider, Provider<Bus> busProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.gsonProvider = gsonProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    // Each of the seven providers is asked once per call, left to right in the module method's
    // parameter order; if provideGradebookService returns null, requireNonNull throws a
    // NullPointerException with the given message instead of handing null to the caller.
    return Objects.requireNonNull(module.provideGradebookService(serviceProvider.get(), schedulerProvider.get(), gsonProvider.get(), crashLoggerProvider.get(), busProvider.get(), sessionManagerProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
