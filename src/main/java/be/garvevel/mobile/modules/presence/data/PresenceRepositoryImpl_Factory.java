/*
 * Creates PresenceRepositoryImpl objects on demand from two injected Providers, one for
 * PresenceService and one for Gson, and resolves both again on every get call.
 */
package be.garvevel.mobile.modules.presence.data;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PresenceRepositoryImpl_Factory implements Provider {
  public final Provider<PresenceService> serviceProvider;

  public final Provider<Gson> gsonProvider;

  public PresenceRepositoryImpl_Factory(Provider<PresenceService> serviceProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the PresenceRepositoryImpl constructor: the service comes first,
    // then Gson.
    return new PresenceRepositoryImpl(serviceProvider.get(), gsonProvider.get());
  }
}
