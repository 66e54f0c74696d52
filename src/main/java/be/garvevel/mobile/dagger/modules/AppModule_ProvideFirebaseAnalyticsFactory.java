/*
 * Supplies the Firebase analytics object from AppModule.provideFirebaseAnalytics, failing with a
 * NullPointerException and a fixed message when the module returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
