/*
 * Supplies LiveRepositoryImpl instances for injection, each built around a LiveService from the
 * held provider.
 */
package be.garvevel.mobile.network.repositories.impl;

import be.garvevel.mobile.network.services.LiveService;

import javax.inject.Provider;

public final class LiveRepositoryImpl_Factory implements Provider<LiveRepositoryImpl> {
  public final Provider<LiveService> serviceProvider;

  public LiveRepositoryImpl_Factory(Provider<LiveService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LiveRepositoryImpl get() {
    // A new repository is constructed on every call, and the service is fetched from the provider
    // only here.
    return new LiveRepositoryImpl(serviceProvider.get());
  }
}
