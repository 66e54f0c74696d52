/*
 * Provides an IUserManager by resolving an Android Context and a Gson instance and handing both to
 * the module's provideUserManager on every get() call.
 */
package be.garvevel.mobile.dagger.modules;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.IUserManager;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideUserManagerFactory implements Provider<IUserManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public AppModule_ProvideUserManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IUserManager get() {
    // The Context and the Gson are resolved in that order to match the method parameters, and a
    // null manager triggers a NullPointerException.
    return Objects.requireNonNull(module.provideUserManager(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
