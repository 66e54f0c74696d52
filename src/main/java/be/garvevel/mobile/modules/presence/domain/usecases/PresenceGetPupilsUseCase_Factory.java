/*
 * Supplies PresenceGetPupilsUseCase objects; each get call resolves the PresenceRepository
 * Provider and passes the result to a new use case.
 */
package be.garvevel.mobile.modules.presence.domain.usecases;

import be.garvevel.mobile.modules.presence.domain.PresenceRepository;

import javax.inject.Provider;

public final class PresenceGetPupilsUseCase_Factory implements Provider {
  public final Provider<PresenceRepository> repositoryProvider;

  public PresenceGetPupilsUseCase_Factory(Provider<PresenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so every call yields a distinct use case.
    return new PresenceGetPupilsUseCase(repositoryProvider.get());
  }
}
