/*
 * Supplies the crash logger from AppModule.provideCrashLogger on each get call, throwing a
 * NullPointerException with a message if it returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideCrashLoggerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideCrashLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideCrashLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
