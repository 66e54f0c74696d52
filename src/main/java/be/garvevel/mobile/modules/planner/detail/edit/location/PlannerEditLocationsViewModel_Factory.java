/*
 * Supplies PlannerEditLocationsViewModel instances. The one stored provider is called each time
 * get() runs, and every call returns a separate view model as an Object that callers must cast.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerEditLocationsViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannerEditLocationsViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new PlannerEditLocationsViewModel(plannerRepositoryProvider.get());
  }
}
