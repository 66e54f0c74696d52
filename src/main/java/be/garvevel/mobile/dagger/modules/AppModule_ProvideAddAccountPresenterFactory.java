/*
 * Supplies the add-account presenter from AppModule.provideAddAccountPresenter, feeding it an
 * OAuth service and a scheduler provider drawn from their providers.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.network.interfaces.IOAuthService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAddAccountPresenterFactory implements Provider {
  public final AppModule module;

  public final Provider<IOAuthService> oAuthServiceProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public AppModule_ProvideAddAccountPresenterFactory(AppModule module,
      Provider<IOAuthService> oAuthServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    // Each get call asks both providers afresh, then rejects a null result with a
    // NullPointerException carrying the message, so callers never see null.
    return Objects.requireNonNull(module.provideAddAccountPresenter(oAuthServiceProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
