package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Builds a PlannedPlaceholderEditViewModel on each get call; unlike the placeholder detail factory
 * it also supplies a session manager.
 */
public final class PlannedPlaceholderEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedPlaceholderEditViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Constructor order is repository then session manager.
    return new PlannedPlaceholderEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
