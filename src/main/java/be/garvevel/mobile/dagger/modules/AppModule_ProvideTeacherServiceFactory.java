/*
 * Builds an ITeacherService by gathering three dependencies from their providers (session manager,
 * Retrofit teacher service, shared preferences manager) and passing them to the module's
 * provideTeacherService. Nothing is cached in this class, so every get() resolves all three
 * providers again and asks the module for a new result.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.interfaces.ITeacherService;
import be.garvevel.mobile.services.retrofit.RetrofitTeacherService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTeacherServiceFactory implements Provider<ITeacherService> {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  /**
   * Supplies the raw Retrofit interface that the module wraps; it is usually backed by
   * AppModule_ProvideRetrofitTeacherServiceFactory.
   */
  public final Provider<RetrofitTeacherService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  public AppModule_ProvideTeacherServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitTeacherService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ITeacherService get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // session manager, Retrofit service, shared preferences, matching the parameter order of
    // provideTeacherService. A null result becomes a NullPointerException.
    return Objects.requireNonNull(module.provideTeacherService(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
