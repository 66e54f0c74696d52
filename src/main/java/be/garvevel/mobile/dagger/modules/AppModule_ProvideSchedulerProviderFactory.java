/*
 * Exposes the module's SchedulerProvider through get(), taking no other dependencies and rejecting
 * a null result.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideSchedulerProviderFactory implements Provider<SchedulerProvider> {
  public final AppModule module;

  public AppModule_ProvideSchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // A null from provideSchedulerProvider raises a NullPointerException with the quoted message.
    return Objects.requireNonNull(module.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
