/*
 * Hands out the application context from AppModule.provideApplicationContext, throwing a
 * NullPointerException with a fixed message if the module returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationContextFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
