/*
 * Supplies the home page service by giving AppModule.provideHomePageService the session manager,
 * the Retrofit home page service and the preferences manager.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.services.retrofit.RetrofitHomePageService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideHomePageServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitHomePageService> serviceProvider;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Saves the module and three providers without calling any of them; resolution waits for get.
   */
  public AppModule_ProvideHomePageServiceFactory(AppModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitHomePageService> serviceProvider,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    // Each call fetches all three dependencies in parameter order, and a null returned by the
    // module is turned into a NullPointerException with the message.
    return Objects.requireNonNull(module.provideHomePageService(sessionManagerProvider.get(), serviceProvider.get(), sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
