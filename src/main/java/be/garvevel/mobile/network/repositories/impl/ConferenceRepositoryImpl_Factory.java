/*
 * Supplies ConferenceRepositoryImpl instances for dependency injection, each wired to a
 * ConferenceService taken from the held provider.
 */
package be.garvevel.mobile.network.repositories.impl;

import be.garvevel.mobile.network.services.ConferenceService;

import javax.inject.Provider;

public final class ConferenceRepositoryImpl_Factory implements Provider<ConferenceRepositoryImpl> {
  public final Provider<ConferenceService> serviceProvider;

  public ConferenceRepositoryImpl_Factory(Provider<ConferenceService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ConferenceRepositoryImpl get() {
    // Each call builds a new repository and asks the provider for the service only at that moment.
    return new ConferenceRepositoryImpl(serviceProvider.get());
  }
}
