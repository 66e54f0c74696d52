/*
 * Returns the Gson instance from AppModule.provideGson on each get call, throwing a
 * NullPointerException if the module returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
