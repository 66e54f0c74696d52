/*
 * Builds the shared preferences manager from a Gson instance and a user manager. Its result feeds
 * the session manager provider and is also one of the account service provider's dependencies, so
 * resolving either of those may run this module method first.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.core.interfaces.IUserManager;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideSharedPreferencesManager$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<IUserManager> userManagerProvider;

  public NetworkModule_ProvideSharedPreferencesManager$Network_releaseFactory(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<IUserManager> userManagerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideSharedPreferencesManager$Network_release(gsonProvider.get(), userManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
