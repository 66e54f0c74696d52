/*
 * Returns the bus from AppModule.provideBus on every get call, and throws a NullPointerException
 * if that method returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideBusFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
