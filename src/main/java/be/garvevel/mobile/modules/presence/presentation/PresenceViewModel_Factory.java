/*
 * Builds PresenceViewModel objects from eight injected Providers: seven presence use cases plus a
 * SessionManager. The use cases cover classes, pupils, getting and setting the filter, free days,
 * codes and saving pupils. The constructor only stores the Providers. Each get call resolves all
 * eight in field order and passes them to a new view model, so no dependency is obtained until a
 * view model is requested.
 */
package be.garvevel.mobile.modules.presence.presentation;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetClassesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetCodesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFilterUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetPupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSavePupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSetFilterUseCase;

import javax.inject.Provider;

public final class PresenceViewModel_Factory implements Provider {
  public final Provider<PresenceGetClassesUseCase> getClassesProvider;

  public final Provider<PresenceGetPupilsUseCase> getPupilsProvider;

  public final Provider<PresenceGetFilterUseCase> getFilterProvider;

  public final Provider<PresenceSetFilterUseCase> setFilterProvider;

  public final Provider<PresenceGetFreeDaysUseCase> getFreeDaysProvider;

  public final Provider<PresenceGetCodesUseCase> getCodesProvider;

  public final Provider<PresenceSavePupilsUseCase> savePupilsProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores each Provider without calling it or checking for null; a null Provider surfaces as a
   * NullPointerException only when get runs.
   */
  public PresenceViewModel_Factory(Provider<PresenceGetClassesUseCase> getClassesProvider, Provider<PresenceGetPupilsUseCase> getPupilsProvider, Provider<PresenceGetFilterUseCase> getFilterProvider, Provider<PresenceSetFilterUseCase> setFilterProvider, Provider<PresenceGetFreeDaysUseCase> getFreeDaysProvider, Provider<PresenceGetCodesUseCase> getCodesProvider, Provider<PresenceSavePupilsUseCase> savePupilsProvider, Provider<SessionManager> sessionManagerProvider) {
    this.getClassesProvider = getClassesProvider;
    this.getPupilsProvider = getPupilsProvider;
    this.getFilterProvider = getFilterProvider;
    this.setFilterProvider = setFilterProvider;
    this.getFreeDaysProvider = getFreeDaysProvider;
    this.getCodesProvider = getCodesProvider;
    this.savePupilsProvider = savePupilsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Arguments are passed by position in the PresenceViewModel constructor's order, and each
    // Provider is resolved once per call, from left to right.
    return new PresenceViewModel(getClassesProvider.get(), getPupilsProvider.get(), getFilterProvider.get(), setFilterProvider.get(), getFreeDaysProvider.get(), getCodesProvider.get(), savePupilsProvider.get(), sessionManagerProvider.get());
  }
}
