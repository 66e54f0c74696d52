package be.garvevel.mobile.modules.planner.detail.placeholder;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Only factory here without a session manager: the placeholder view model is built from the
 * repository alone.
 */
public final class PlannedPlaceholderViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannedPlaceholderViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    // A new view model is returned on every call.
    return new PlannedPlaceholderViewModel(plannerRepositoryProvider.get());
  }
}
