/*
 * Supplies UserCardRepositoryImpl instances for injection, each wrapping a UserCardService
 * obtained from the held provider.
 */
package be.garvevel.mobile.network.repositories.impl;

import be.garvevel.mobile.network.services.UserCardService;

import javax.inject.Provider;

public final class UserCardRepositoryImpl_Factory implements Provider<UserCardRepositoryImpl> {
  public final Provider<UserCardService> serviceProvider;

  public UserCardRepositoryImpl_Factory(Provider<UserCardService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserCardRepositoryImpl get() {
    // A fresh repository is built per call, with the service fetched from the provider only now.
    return new UserCardRepositoryImpl(serviceProvider.get());
  }
}
