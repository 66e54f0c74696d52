/*
 * Supplies the language manager from AppModule.provideLanguageManager on each get call, throwing a
 * NullPointerException with a fixed message if the module returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideLanguageManagerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideLanguageManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideLanguageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
