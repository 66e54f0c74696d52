/*
 * Builds PresenceSavePupilsUseCase objects lazily: the PresenceRepository Provider is only stored
 * here and is resolved inside each get call.
 */
package be.garvevel.mobile.modules.presence.domain.usecases;

import be.garvevel.mobile.modules.presence.domain.PresenceRepository;

import javax.inject.Provider;

public final class PresenceSavePupilsUseCase_Factory implements Provider {
  public final Provider<PresenceRepository> repositoryProvider;

  public PresenceSavePupilsUseCase_Factory(Provider<PresenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each call does one repository lookup and creates one new use case.
    return new PresenceSavePupilsUseCase(repositoryProvider.get());
  }
}
