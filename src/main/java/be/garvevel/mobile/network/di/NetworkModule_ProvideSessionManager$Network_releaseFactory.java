/*
 * Builds the session manager from the shared preferences manager, which is fetched from its
 * provider when get() runs. The account and SMSC service providers in this package take a session
 * manager as input, so this provider sits beneath both.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideSessionManager$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider;

  public NetworkModule_ProvideSessionManager$Network_releaseFactory(NetworkModule module,
      Provider<ISharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideSessionManager$Network_release(sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
